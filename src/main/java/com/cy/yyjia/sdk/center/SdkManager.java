/*
 * Exposes the SDK's public API as one shared SdkManager and forwards each call, with its arguments
 * unchanged, to the SdkCenter singleton, handing back whatever SdkCenter returns. It keeps no
 * state of its own, so login data, listeners, config and the debug flag all live in SdkCenter. Any
 * order the calls need, such as init before login or setting a listener before the event it
 * reports, is decided by SdkCenter. Activity lifecycle events and permission results reach
 * SdkCenter through the matching methods here.
 */
package com.cy.yyjia.sdk.center;

import android.app.Activity;
import android.content.Context;

import com.cy.yyjia.sdk.constants.ConfigInfo;
import com.cy.yyjia.sdk.interfaces.SdkListener;
import com.cy.yyjia.sdk.listener.AgreementDialogListener;
import com.cy.yyjia.sdk.listener.ChangePasswordListener;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.ExtraListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;
import com.tencent.smtt.sdk.WebView;

public class SdkManager implements SdkListener {

    /**
     * The holder class delays creating INSTANCE until getInstance first touches it, and JVM class
     * initialization makes that creation happen once, even across threads, without explicit
     * locking.
     */
    private static final class SingletonHolder {
        private static final SdkManager INSTANCE = new SdkManager();
    }

    public static SdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Takes a plain Context rather than an Activity, so an Application context also fits the
     * signature; what init does with it is left to SdkCenter.
     */
    @Override
    public void init(Context p_Context) {
        SdkCenter.getInstance().init(p_Context);
    }

    @Override
    public void login() {
        SdkCenter.getInstance().login();
    }

    @Override
    public void logout() {
        SdkCenter.getInstance().logout();
    }

    @Override
    public void test() {
        SdkCenter.getInstance().test();
    }

    @Override
    public void exitGame(Activity mActivity) {
        SdkCenter.getInstance().exitGame(mActivity);
    }

    @Override
    public void exitDialog() {
        SdkCenter.getInstance().exitDialog();
    }

    @Override
    public void uploadRole(String roleId, String roleName, String roleLevel, String server) {
        SdkCenter.getInstance().uploadRole(roleId, roleName, roleLevel, server);
    }

    /**
     * All seven values, money included, pass through as strings with no checks here; any
     * validation or formatting happens in SdkCenter.
     */
    @Override
    public void pay(String server, String role, String goodsId, String goodsName, String money, String cpOrderId, String ext) {
        SdkCenter.getInstance().pay(server, role, goodsId, goodsName, money, cpOrderId, ext);
    }

    @Override
    public void realNameAuthentication() {
        SdkCenter.getInstance().realNameAuthentication();

    }

    @Override
    public void showFloatView(Activity mActivity) {
        SdkCenter.getInstance().showFloatView(mActivity);
    }

    @Override
    public void hideFloatView(Activity mActivity) {
        SdkCenter.getInstance().hideFloatView(mActivity);
    }

    @Override
    public void onCreate(Activity mActivity) {
        SdkCenter.getInstance().onCreate(mActivity);
    }

    @Override
    public void onResume(Activity mActivity) {
        SdkCenter.getInstance().onResume(mActivity);
    }

    @Override
    public void onPause(Activity mActivity) {
        SdkCenter.getInstance().onPause(mActivity);
    }

    @Override
    public void onDestroy(Activity mActivity) {
        SdkCenter.getInstance().onDestroy(mActivity);
    }

    @Override
    public String getUid() {
        return SdkCenter.getInstance().getUid();
    }

    @Override
    public String getUserName() {
        return SdkCenter.getInstance().getUserName();
    }

    @Override
    public String getSessionId() {
        return SdkCenter.getInstance().getSessionId();
    }

    @Override
    public int getGameId() {
        return SdkCenter.getInstance().getGameId();
    }

    @Override
    public void setInitListener(InitListener initListener) {
        SdkCenter.getInstance().setInitListener(initListener);
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        SdkCenter.getInstance().setLoginListener(loginListener);
    }

    @Override
    public void setLogoutListener(LogoutListener logoutListener) {
        SdkCenter.getInstance().setLogoutListener(logoutListener);
    }

    @Override
    public void setExtraListener(ExtraListener extraListener) {
        SdkCenter.getInstance().setExtraListener(extraListener);
    }

    @Override
    public void setExitGameListener(ExitGameListener exitGameListener) {
        SdkCenter.getInstance().setExitGameListener(exitGameListener);
    }

    @Override
    public void setPayListener(PayListener payListener) {
        SdkCenter.getInstance().setPayListener(payListener);
    }

    @Override
    public void setChangePasswordListener(ChangePasswordListener changePasswordListener) {
        SdkCenter.getInstance().setChangePasswordListener(changePasswordListener);
    }

    /**
     * The parameter is the library WebView imported above, not android.webkit.WebView; SdkCenter
     * decides what to attach to it.
     */
    @Override
    public void addJavaScript(WebView webView) {
        SdkCenter.getInstance().addJavaScript(webView);
    }

    /**
     * Despite its name, this forwards to SdkCenter.onRequestPermissionsResult, so it passes on a
     * permission result the host has already received rather than asking for permissions.
     */
    @Override
    public void requestPermission(int requestCode, String[] permissions, int[] grantResults) {
        SdkCenter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public ConfigInfo getConfigInfo() {
        return SdkCenter.getInstance().getConfigInfo();
    }

    @Override
    public void showAgreementDialog(Activity mActivity, AgreementDialogListener listener) {
        SdkCenter.getInstance().showAgreementDialog(mActivity, listener);
    }

    /**
     * The flag is stored only in SdkCenter; this manager keeps no copy.
     */
    @Override
    public void setDebug(boolean isDebug) {
        SdkCenter.getInstance().setDebug(isDebug);
    }

    /**
     * 是不是实名的
     */
    public boolean isAuthentication() {
        return SdkCenter.getInstance().getAuthentication();
    }

    /**
     * 实名用户名
     */
    public String getRealName() {
        return SdkCenter.getInstance().getRealName();
    }

    /**
     * 实名的身份证
     */
    public String getIDCard() {
        return SdkCenter.getInstance().getIDCard();
    }

    /**
     * 实名的年龄
     */
    public String getAge() {
        return SdkCenter.getInstance().getAge();
    }


}
