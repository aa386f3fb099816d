package com.qk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.yyjia.sdk.activity.WebViewActivity;
import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.constants.Globals;
import com.cy.yyjia.sdk.dialog.AgreementDialog;
import com.cy.yyjia.sdk.model.SPModel;
import com.quicksdk.apiadapter.chaogeyouxi.ActivityAdapter;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private GameHost host;

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void consentOkInitsFromServerAndIsAskedOnce() throws Exception {
        Globals.GAME_ID = 0;
        SdkManager.getInstance().getConfigInfo().setNotice(null);
        MainActivity activity = host.start();

        // Init waits for consent; clicking OK starts it, and the dialog is gone afterwards.
        GameHost.find(host.dialog("yyj_sdk_agreement"), "btn_ok").performClick();
        assertEquals("init.success", host.next());
        assertEquals(6001, SdkManager.getInstance().getGameId());
        assertEquals("欢迎", SdkManager.getInstance().getConfigInfo().getNotice());
        assertNull(host.dialog("yyj_sdk_agreement"));

        // Destroying and restarting with the same host keeps the saved consent, so the second
        // start inits straight away, without the dialog.
        host.controller.pause().stop().destroy();
        host.start();
        assertNull(host.dialog("yyj_sdk_agreement"));
        assertEquals("init.success", host.next());

        // The request was made on the first activity, with request code 1, and the same code is
        // fed back below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Granting the first permission and denying the second must give a log line that names
        // only the second; the check reads the second entry under the YYJSDK tag.
        ActivityAdapter.getInstance().onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("permission " + request.requestedPermissions[1] + " denied",
                ShadowLog.getLogsForTag("YYJSDK").get(1).msg);
    }

    @Test
    public void serverDownFailsInit() throws Exception {
        host.server.stop();
        // Consent is preset so that init runs at start without the dialog.
        SPModel.setIsAgree(RuntimeEnvironment.getApplication(), true);
        host.start();
        assertTrue(host.next().startsWith("init.failed:"));
    }

    @Test
    public void consentLinksOpenTheirPages() {
        MainActivity activity = host.start();
        TextView content = (TextView) GameHost.find(host.dialog("yyj_sdk_agreement"), "tv_content");
        Spanned text = (Spanned) content.getText();
        String[][] links = {{"《用户协议》", AgreementDialog.URL_USE_RULES}, {"《隐私政策》", AgreementDialog.URL_PRIVACY}};
        for (String[] link : links) {
            // Each link is found by its visible text, and the ClickableSpan covering that text is
            // clicked as a tap would.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + link[0].length(), ClickableSpan.class)[0].onClick(content);
            // The span starts WebViewActivity with the page address in the "url" extra rather than
            // loading the page inline.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(link[1], intent.getStringExtra("url"));
        }
        // Opening WebViewActivity directly with the privacy URL checks the other side: its only
        // content view is the SDK's WebView, which must have loaded that URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", AgreementDialog.URL_PRIVACY)).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The com.tencent.smtt WebView wraps a platform WebView, reached through getView, whose
        // shadow records the last loaded URL.
        assertEquals(AgreementDialog.URL_PRIVACY, shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void clearForgetsConsent() {
        Context app = RuntimeEnvironment.getApplication();
        SPModel.setIsAgree(app, true);
        // clear drops the stored consent, so getIsAgree falls back to false and the next start
        // asks again.
        SPModel.clear(app);
        assertFalse(SPModel.getIsAgree(app));
    }
}
