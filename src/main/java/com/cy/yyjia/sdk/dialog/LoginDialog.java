/*
 * Login form that prefills both fields from SPModel and, once both are non-empty, passes them to
 * SdkCenter.requestLogin and closes at once without waiting for the answer. Success or failure
 * reaches the game through the LoginListener that SdkCenter holds, while this dialog's own
 * listener hears only the close button, as onCancel. Account and password fields, buttons and the
 * layout are all found by name through ResourceUtils, so the game's resources must supply those
 * ids.
 */
package com.cy.yyjia.sdk.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.model.SPModel;
import com.cy.yyjia.sdk.utils.ResourceUtils;

/**
 * Account login, filled with the name and password saved by the last login. Closing it cancels the
 * login.
 */
public class LoginDialog extends BaseDialog {

    private LoginListener listener;

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(View v) {
        final EditText etAccount = v.findViewById(ResourceUtils.getIdById(mActivity, "et_account"));
        final EditText etPassword = v.findViewById(ResourceUtils.getIdById(mActivity, "et_password"));
        etAccount.setText(SPModel.getUserName(mActivity));
        // requestLogin saves both values after a successful login, so these are the last account
        // that got in.
        etPassword.setText(SPModel.getPassword(mActivity));

        v.findViewById(ResourceUtils.getIdById(mActivity, "btn_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the account is trimmed; the password goes as typed, spaces included, so a
                // password of only spaces counts as filled.
                String userName = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (userName.isEmpty() || password.isEmpty()) {
                    Toast.makeText(mActivity, "请输入账号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                SdkCenter.getInstance().requestLogin(userName, password);
                dismissDialog();
            }
        });
        v.findViewById(ResourceUtils.getIdById(mActivity, "btn_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    protected String inflateLayoutName() {
        return "yyj_sdk_dialog_login";
    }
}
