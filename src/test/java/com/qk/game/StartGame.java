/*
 * Builds a host without saved consent and starts MainActivity. It prints the agreement text the
 * SDK shows, or "no dialog", and sends the SDK's log output to standard output too.
 */
package com.qk.game;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: run by `mvn -q test -Dtest=StartGame`. Plays the host's part (server stand-in,
 * notifiers that print), starts MainActivity and prints the dialog on screen. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        // Sends Robolectric's captured android.util.Log output to standard output, so it shows
        // during the run.
        ShadowLog.stream = System.out;
        GameHost host = new GameHost();
        host.start();
        View dialog = host.dialog("yyj_sdk_agreement");
        System.out.println("On screen: " + (dialog == null ? "no dialog"
                : ((TextView) GameHost.find(dialog, "tv_content")).getText()));
        // Only the server is stopped here; the activity is left as it is when the run ends.
        host.server.stop();
    }
}
