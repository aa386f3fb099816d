package com.qk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.cy.yyjia.sdk.center.SdkManager;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayExitTest {

    private GameHost host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
        activity = host.startAgreed();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Only the server name and role name are set on the role, because PayAdapter reads no other
     * role field.
     */
    private void pay(String cpOrderId, String money) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        order.setGoodsID("g1");
        order.setGoodsName("金币");
        order.setAmount(money);
        order.setExtrasParams("x");
        GameRoleInfo role = new GameRoleInfo();
        role.setServerName("s1");
        role.setGameRoleName("hero");
        Payment.getInstance().pay(activity, order, role);
    }

    /**
     * Idles first so that the SDK's dialog is shown, then clicks the given button of the latest
     * AlertDialog.
     */
    private static void answer(int button) {
        GameHost.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
    }

    @Test
    public void payConfirmedCancelledAndRefused() throws Exception {
        // Paying before login fails at once, without a dialog and without reaching the server.
        pay("cp0", "6");
        assertEquals("pay.failed:cp0", host.next());
        host.login("tom", "pw");
        host.next();

        pay("cp1", "6");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("pay.failed:cp1", host.next());
        host.server.setPaid(true);
        pay("cp2", "6.5");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("pay.success:cp2", host.next());
        // Index 1 is cp2, since cp1 was the first order to reach the server; the amount "6.5" and
        // the other fields arrive as given.
        Map<String, String> order = host.server.getOrders().get(1);
        assertEquals("cp2 6.5 g1 金币 s1 hero x", order.get("cp_order_id") + " " + order.get("money") + " "
                + order.get("goods_id") + " " + order.get("goods_name") + " " + order.get("server") + " "
                + order.get("role") + " " + order.get("ext"));

        // Declining the dialog cancels the order before anything is sent.
        pay("cp3", "6");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("pay.cancel:cp3", host.next());
        // An amount of "0", or one that is not a number, fails without a dialog. Together with cp0
        // and cp3, this leaves only cp1 and cp2 at the server.
        pay("cp4", "0");
        assertEquals("pay.failed:cp4", host.next());
        pay("cp5", "abc");
        assertEquals("pay.failed:cp5", host.next());
        assertEquals(2, host.server.getOrders().size());
    }

    @Test
    public void backKeyAsksBeforeExit() throws Exception {
        // A full back key press, down then up, opens the exit confirmation instead of finishing
        // the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        // Declining reports an exit failure with the SDK's message and leaves the activity
        // running.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("exit.failed:取消退出!", host.next());
        assertFalse(activity.isFinishing());

        // onBackPressed takes the same path, and confirming reports exit success.
        activity.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("exit.success", host.next());
    }

    @Test
    public void pageCallsLoginThroughTheBridge() throws Exception {
        WebView webView = new WebView(activity);
        // addJavaScript registers a bridge object under the name YYJSDK, which is looked up below
        // through the platform WebView's shadow.
        SdkManager.getInstance().addJavaScript(webView);
        final Object bridge = shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("YYJSDK");
        final Method login = bridge.getClass().getMethod("login");
        // login must carry @JavascriptInterface, or WebViews on API 17 and later do not expose it
        // to page scripts.
        assertNotNull(login.getAnnotation(JavascriptInterface.class));
        // The bridge's class need not be public, so the method is made accessible before it is
        // invoked by reflection.
        login.setAccessible(true);
        // The call runs on its own thread, as calls from page scripts do, and is joined so that it
        // has returned before the check.
        Thread page = new Thread(new Runnable() {
            public void run() {
                try {
                    login.invoke(bridge);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        page.start();
        page.join();
        // dialog() idles the main looper, so the login dialog appears only if the bridge handed
        // the call over to the main thread.
        assertNotNull(host.dialog("yyj_sdk_login"));
    }
}
