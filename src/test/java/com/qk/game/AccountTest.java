package com.qk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.model.SPModel;
import com.quicksdk.User;
import com.quicksdk.apiadapter.chaogeyouxi.ExtendAdapter;
import com.quicksdk.entity.GameRoleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private GameHost host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
        // startAgreed has already taken the init.success event, so the first next() in a test
        // gives the first account event.
        activity = host.startAgreed();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The float ball is the first view added to the activity's content frame; before any login
     * nothing is there, and this gives null.
     */
    private View floatBall() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void loginRoleFloatBallAndLogout() throws Exception {
        host.login("tom", "pw1");
        String event = host.next();
        assertEquals("login.success:10000,tom," + SdkManager.getInstance().getSessionId(), event);
        assertEquals(32, SdkManager.getInstance().getSessionId().length());
        assertEquals("10000", SdkManager.getInstance().getUid());
        assertEquals(View.VISIBLE, floatBall().getVisibility());
        // Pausing hides the ball and resuming shows it again; both reach the SDK through the
        // activity's onPause and onResume and on through Sdk.
        host.controller.pause();
        assertEquals(View.GONE, floatBall().getVisibility());
        host.controller.resume();
        assertEquals(View.VISIBLE, floatBall().getVisibility());

        GameRoleInfo role = new GameRoleInfo();
        role.setServerName("s1");
        role.setGameRoleID("r1");
        role.setGameRoleName("hero");
        role.setGameRoleLevel("9");
        User.getInstance().setGameRoleInfo(activity, role);
        assertTrue(GameHost.await(new Callable<Boolean>() {
            public Boolean call() {
                return !host.server.getRoles().isEmpty();
            }
        }));
        Map<String, String> kept = host.server.getRoles().get(0);
        // The uid is not part of GameRoleInfo; it comes from the logged-in session.
        assertEquals("s1 r1 hero 9 10000", kept.get("server") + " " + kept.get("role_id") + " "
                + kept.get("role_name") + " " + kept.get("role_level") + " " + kept.get("uid"));

        User.getInstance().logout(activity);
        assertEquals("logout.success", host.next());
        assertEquals(View.GONE, floatBall().getVisibility());
        // With no one logged in, a second logout reports a failure with this message instead of
        // succeeding again.
        User.getInstance().logout(activity);
        assertEquals("logout.failed:注销失败", host.next());

        host.login("tom", "other");
        // A wrong password reports a failure, and the login dialog is still closed afterwards.
        assertEquals("login.failed:密码错误", host.next());
        assertNull(host.dialog("yyj_sdk_login"));
        host.login("amy", "pw2");
        host.next();
        // tom appears once despite the second, failed attempt, and amy follows in login order.
        assertEquals("[tom, amy]", SPModel.getLoginUserList(activity).keySet().toString());
    }

    @Test
    public void emptyPasswordSendsNothingAndCloseCancels() throws Exception {
        // An empty password is rejected inside the dialog before any request is sent: only a toast
        // appears, and the dialog stays open.
        host.login("tom", "");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        View login = host.dialog("yyj_sdk_login");
        assertNotNull(login);
        GameHost.find(login, "btn_close").performClick();
        // Closing the dialog reports a cancel, and because no login happened, no float ball was
        // ever added.
        assertEquals("login.cancel", host.next());
        assertNull(host.dialog("yyj_sdk_login"));
        assertNull(floatBall());
    }

    @Test
    public void realNameCheckReachesTheNextLogin() throws Exception {
        host.login("amy", "pw");
        host.next();
        // This ID differs from the accepted one below only where that one has 01 and this one has
        // 13. The SDK rejects it with a toast, and the account stays unauthenticated.
        realName("110101200013011234");
        // The check answers asynchronously, so the test polls for the toast.
        assertTrue(GameHost.await(new Callable<Boolean>() {
            public Boolean call() {
                return "身份证号码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        assertFalse(SdkManager.getInstance().isAuthentication());

        realName("110101200001011234");
        assertTrue(GameHost.await(new Callable<Boolean>() {
            public Boolean call() {
                return SdkManager.getInstance().isAuthentication();
            }
        }));
        // The expected age is counted in whole years from the same birth date that the accepted ID
        // carries, as Period.between does, so it matches the SDK's age on any day the test runs.
        String age = String.valueOf(Period.between(LocalDate.of(2000, 1, 1), LocalDate.now()).getYears());
        assertEquals(age, SdkManager.getInstance().getAge());
        // Authenticating does not yet set the adult flag; it appears only with the next login,
        // checked below.
        assertFalse(ExtendAdapter.getInstance().isAdultChannel());

        User.getInstance().logout(activity);
        host.next();
        // A null name and password leave the dialog's prefilled fields, which hold the last
        // account, amy, so this logs amy in again without typing.
        host.login(null, null);
        assertTrue(host.next().startsWith("login.success:10000,amy,"));
        // After this login, ExtendAdapter holds the adult flag and the same age that the SDK
        // computed.
        assertTrue(ExtendAdapter.getInstance().isAdultChannel());
        assertEquals(age, String.valueOf(ExtendAdapter.getInstance().getAgeChannel()));
    }

    /**
     * Opens the SDK's real-name dialog, fills in a fixed name and the given ID, and confirms. The
     * result arrives later, so callers poll for it.
     */
    private void realName(String idCard) {
        SdkManager.getInstance().realNameAuthentication();
        View dialog = host.dialog("yyj_sdk_real_name");
        ((EditText) GameHost.find(dialog, "et_real_name")).setText("李雷");
        ((EditText) GameHost.find(dialog, "et_id_card")).setText(idCard);
        GameHost.find(dialog, "btn_ok").performClick();
    }
}
