package com.qk.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cy.yyjia.sdk.constants.Config;
import com.cy.yyjia.sdk.model.SPModel;
import com.cy.yyjia.sdk.utils.ResourceUtils;
import com.qk.server.GameServer;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the host's part for the start and the tests: the server stand-in, notifiers that print and
 * record what they are told, and MainActivity built through resume.
 */
public class GameHost {

    public final GameServer server;
    /**
     * Each notifier callback appends one string here in arrival order. The copy-on-write list lets
     * callbacks on other threads add while the test thread reads.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public ActivityController<MainActivity> controller;
    /**
     * Index of the next event that next() will give; only next() moves it forward.
     */
    private int read;

    public GameHost() throws Exception {
        server = new GameServer();
        Config.API_URL = server.url();
        // The notifiers go into the QuickSDK singleton and replace those of any earlier host. Each
        // one records "kind.outcome", plus ":" and details where there are any, which is the form
        // the tests compare against.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                record("init.success");
            }

            public void onFailed(String message, String trace) {
                record("init.failed:" + message);
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(String uid, String userName, String token) {
                record("login.success:" + uid + "," + userName + "," + token);
            }

            public void onCancel() {
                record("login.cancel");
            }

            public void onFailed(String message, String trace) {
                record("login.failed:" + message);
            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                record("logout.success");
            }

            public void onFailed(String message, String trace) {
                record("logout.failed:" + message);
            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String cpOrderId) {
                record("pay.success:" + cpOrderId);
            }

            public void onCancel(String cpOrderId) {
                record("pay.cancel:" + cpOrderId);
            }

            public void onFailed(String cpOrderId, String message, String trace) {
                // Only the order ID is recorded for a pay failure, so the tests cannot tell
                // failure reasons apart.
                record("pay.failed:" + cpOrderId);
            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                record("exit.success");
            }

            public void onFailed(String message, String trace) {
                record("exit.failed:" + message);
            }
        });
    }

    private void record(String event) {
        System.out.println("[host] " + event);
        events.add(event);
    }

    public MainActivity start() {
        // setup takes the activity through create, start and resume, and idle then runs what the
        // SDK posted to the main looper along the way.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Starts with consent saved, as every start after the first, and waits for the init. */
    public MainActivity startAgreed() throws Exception {
        // Consent saved in preferences makes the SDK skip the agreement dialog and init at once.
        SPModel.setIsAgree(RuntimeEnvironment.getApplication(), true);
        MainActivity activity = start();
        // Consumes the init event and fails the test unless init succeeded, so later next() calls
        // start at the first event after init.
        Assert.assertEquals("init.success", next());
        return activity;
    }

    /** Destroys the activity, if started, and stops the server stand-in. */
    public void stop() {
        if (controller != null) {
            // Running pause, stop and destroy delivers onPause and onDestroy through Sdk to the
            // channel adapter before the server is stopped.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    public static void idle() {
        // Robolectric's main looper is paused, so posted work runs only here; anything that reads
        // UI or events should idle first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms and runs the looper before each check, so that callbacks posted to the
        // main thread can run. On timeout it returns false instead of throwing, and the caller
        // does the assert.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the first event that next() has not given yet and gives it, or null. */
    public String next() throws Exception {
        // The count is copied at call time. For example, with three events recorded and read at 2,
        // the condition already holds, so events.get(2) is returned and read becomes 3. If nothing
        // new arrives within ten seconds, it returns null and read stays the same.
        final int seen = read;
        return await(new Callable<Boolean>() {
            public Boolean call() {
                return events.size() > seen;
            }
        }) ? events.get(read++) : null;
    }

    /** Logs in through the host and the login dialog; a null name or password keeps what the dialog shows. */
    public void login(String userName, String password) {
        // The login call returns with the dialog only posted; dialog() idles the looper so the
        // fragment is attached before its fields are looked up.
        User.getInstance().login(controller.get());
        View login = dialog("yyj_sdk_login");
        if (userName != null) {
            ((EditText) find(login, "et_account")).setText(userName);
            ((EditText) find(login, "et_password")).setText(password);
        }
        // The button is clicked even with an empty password; the SDK's own check then keeps the
        // dialog open.
        find(login, "btn_login").performClick();
    }

    /** The view of the SDK's dialog shown under this tag, or null. */
    public View dialog(String tag) {
        idle();
        // The SDK uses the platform's android.app fragments; a fragment that still exists but is
        // no longer added counts as closed.
        DialogFragment dialog = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag(tag);
        return dialog == null || !dialog.isAdded() ? null : dialog.getDialog().getWindow().getDecorView();
    }

    public static View find(View root, String id) {
        // IDs are looked up by resource name at run time through ResourceUtils, not through
        // compiled R constants.
        return root.findViewById(ResourceUtils.getIdById(root.getContext(), id));
    }
}
