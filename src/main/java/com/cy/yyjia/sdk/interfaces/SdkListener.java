/*
 * Lists the calls a game makes into the SDK. The methods of the same names in SdkCenter need an
 * order: init first, so the init request can set the game id and config; listeners set before the
 * calls whose results they report; login before pay, uploadRole, realNameAuthentication and
 * showFloatView, which check the saved login state and stop otherwise; and onCreate or onResume
 * forwarded so dialogs and toasts attach to the current activity.
 */
package com.cy.yyjia.sdk.interfaces;

import android.app.Activity;
import android.content.Context;

import com.cy.yyjia.sdk.constants.ConfigInfo;
import com.cy.yyjia.sdk.listener.AgreementDialogListener;
import com.cy.yyjia.sdk.listener.ChangePasswordListener;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.ExtraListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;
import com.tencent.smtt.sdk.WebView;

public interface SdkListener {
    void init(Context context);

    void login();

    void logout();

    void test();

    void exitGame(Activity activity);

    void exitDialog();

    void uploadRole(String roleId, String roleName, String roleLevel, String server);

    void pay(String server, String role, String goodsId, String goodsName, String money, String cpOrderId, String ext);

    void realNameAuthentication();

    void showFloatView(Activity activity);

    void hideFloatView(Activity activity);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    String getUid();

    String getUserName();

    String getSessionId();

    int getGameId();

    void setInitListener(InitListener initListener);

    void setLoginListener(LoginListener loginListener);

    void setLogoutListener(LogoutListener logoutListener);

    void setExtraListener(ExtraListener extraListener);

    void setExitGameListener(ExitGameListener exitGameListener);

    void setPayListener(PayListener payListener);

    void setChangePasswordListener(ChangePasswordListener changePasswordListener);

    void addJavaScript(WebView webView);

    void requestPermission(int requestCode, String[] permissions, int[] grantResults);

    ConfigInfo getConfigInfo();

    void showAgreementDialog(Activity activity, AgreementDialogListener listener);

    void setDebug(boolean isDebug);
}
