/*
 * Real-name form: both fields are trimmed, checked for emptiness and passed to
 * SdkCenter.requestRealName, and the dialog closes before the answer arrives. SdkCenter saves a
 * success for the current user and shows a failure as a toast. Cancel only closes; no one is told.
 */
package com.cy.yyjia.sdk.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.utils.ResourceUtils;

/**
 * Real-name check of the logged-in account: real name and ID card number.
 */
public class RealNameDialog extends BaseDialog {

    @Override
    protected void initView(View v) {
        final EditText etRealName = v.findViewById(ResourceUtils.getIdById(mActivity, "et_real_name"));
        final EditText etIdCard = v.findViewById(ResourceUtils.getIdById(mActivity, "et_id_card"));

        v.findViewById(ResourceUtils.getIdById(mActivity, "btn_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String realName = etRealName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                // Only emptiness is checked here; nothing on this side tests the ID number's
                // length or format.
                if (realName.isEmpty() || idCard.isEmpty()) {
                    Toast.makeText(mActivity, "请输入姓名和身份证号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                SdkCenter.getInstance().requestRealName(realName, idCard);
                dismissDialog();
            }
        });
        v.findViewById(ResourceUtils.getIdById(mActivity, "btn_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }

    @Override
    protected String inflateLayoutName() {
        return "yyj_sdk_dialog_real_name";
    }
}
