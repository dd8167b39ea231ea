/*
 * Drives RollingRanch under Robolectric through launch, an analytics session, a trip to the
 * background and back, and quit, printing a marker before each stage. Because the log goes to
 * standard output, the engine's and analytics' log lines land between the markers.
 */
package com.quavavex.rollingranchfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game with Robolectric as its Android host and takes it through one player's session,
 * printing the Android log. It asserts nothing; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class RollingRanchLauncher {

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        System.out.println("== launch");
        ActivityController<RollingRanch> game = Robolectric.buildActivity(RollingRanch.class)
                .setup().windowFocusChanged(true);
        // Runs what launch posted to the main looper, such as the surface view's ready call,
        // before the next stage starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The game's native side opens the analytics session and logs the device.
        RollingRanch.initFlury("launcher-key");
        FlurryManager.logDeviceModel();
        System.out.println("== version " + RollingRanch.getVersionCode() + " " + RollingRanch.getVersionName());
        System.out.println("== leave");
        // Leaves in Android's order: focus is lost, then the activity pauses, then it stops.
        game.windowFocusChanged(false).pause().stop();
        System.out.println("== come back");
        game.restart().start().resume().windowFocusChanged(true);
        // Idling lets the ready call posted on resume run before the dialog is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        System.out.println("== loading dialog " + (loading == null ? "never shown"
                : "shown, then " + (loading.isShowing() ? "still showing" : "hidden")));
        System.out.println("== quit");
        game.pause().stop().destroy();
    }
}
