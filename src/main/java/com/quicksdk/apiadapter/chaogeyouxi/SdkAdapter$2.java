/*
 * Login listener. On success it reads the user id, name and session token from SdkManager and
 * reports them through UserAdapter, then passes the verification flag and age to ExtendAdapter and
 * shows the floating view on the activity captured at registration. Errors and cancels go straight
 * to UserAdapter.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import android.app.Activity;
import android.util.Log;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.listener.LoginListener;

class SdkAdapter$2 implements LoginListener {
    final SdkAdapter adapter;
    private final Activity activity;

    SdkAdapter$2(SdkAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        String uid = SdkManager.getInstance().getUid();
        String username = SdkManager.getInstance().getUserName();
        String token = SdkManager.getInstance().getSessionId();
        UserAdapter.getInstance().loginSuccessed(this.activity, uid, username, token);
        boolean isAuthentication = SdkManager.getInstance().isAuthentication();
        String age = SdkManager.getInstance().getAge();
        ExtendAdapter.getInstance().setAdultChannel(isAuthentication);
        // An empty age maps to 0, so "" becomes 0 and "18" becomes 18. A non-numeric age throws
        // NumberFormatException out of this callback.
        ExtendAdapter.getInstance().setAgeChannel(Integer.parseInt(age.isEmpty() ? "0" : age));
        Log.d(SdkAdapter.logTag, "showFloatView");
        SdkManager.getInstance().showFloatView(this.activity);
    }

    @Override
    public void onError(String error) {
        UserAdapter.getInstance().loginFailed(error);
    }

    @Override
    public void onCancel() {
        UserAdapter.getInstance().loginCanceled();
    }
}
