/*
 * Checks RollingRanch's lifecycle under Robolectric against the stubbed engine and analytics
 * agent, mostly by searching the log lines those stubs write. Each test starts from launch, which
 * resets RollingRanch's static flags, stops the music and builds a focused activity. The tests
 * then drive the activity through the controller, the power manager's interactive flag and the
 * main looper's clock, and check flags, dialogs and log lines.
 */
package com.quavavex.rollingranchfree;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RollingRanchTest {
    private ActivityController<RollingRanch> controller;
    private RollingRanch game;

    @Before
    public void launch() {
        // RollingRanch's and the engine's static state outlive a test in this sandbox.
        RollingRanch.mIsInForeground = true;
        RollingRanch.mIsICS = false;
        RollingRanch.screenWasOff = false;
        RollingRanch.wasInBackground = false;
        RollingRanch.blackLoadingActive = false;
        // Stopped first so that music found playing after setup was started by this launch.
        RollingRanch.stopBackgroundMusic();
        // setup runs create, start, postCreate, resume and visible, and focus is then given as a
        // shown window gets it.
        controller = Robolectric.buildActivity(RollingRanch.class).setup().windowFocusChanged(true);
        game = controller.get();
    }

    /**
     * Passes if any entry under the tag equals the message exactly, so number formats matter: a
     * float volume of one prints as 1.0.
     */
    private static void assertLogged(String tag, String message) {
        assertTrue(tag + ": " + message, ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message)));
    }

    @Test
    public void launchReadsVersionInflatesGameViewAndStartsMusic() {
        assertEquals(2, RollingRanch.getVersionCode());
        assertEquals("1.1", RollingRanch.getVersionName());
        assertTrue(game.findViewById(R.id.game_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
        // The stub logs the field's full resource name, so this shows the game's own textField
        // view was passed.
        assertLogged("Cocos2dxGLSurfaceView", "setTextField com.quavavex.rollingranchfree:id/textField");
        assertLogged("Cocos2dxActivity", "setPackageName com.quavavex.rollingranchfree");
        // launch reset mIsICS to false, so true here means starting the activity set it.
        assertTrue(RollingRanch.mIsICS);
        assertTrue(RollingRanch.isInForeground());
        assertTrue(RollingRanch.isBackgroundMusicPlaying());
        assertLogged("Cocos2dxActivity", "setBackgroundMusicVolume 1.0");
    }

    @Test
    public void configurationChangeInflatesNewSurfaceView() {
        View before = game.findViewById(R.id.game_gl_surfaceview);
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity unless its manifest declares it handles the change;
        // assertSame shows it was handled in place, and assertNotSame that the game view was
        // inflated afresh.
        controller.configurationChange(landscape);
        assertSame(game, controller.get());
        assertNotSame(before, game.findViewById(R.id.game_gl_surfaceview));
    }

    @Test
    public void leaveStopsMusicAndComingBackReloadsBehindTheLoadingDialog() {
        // The screen stays interactive here, as Robolectric's power manager reports by default, so
        // pausing must not lock the screen.
        controller.windowFocusChanged(false).pause();
        assertFalse(RollingRanch.isInForeground());
        assertFalse(RollingRanch.isBackgroundMusicPlaying());
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxActivity").stream().noneMatch(log -> log.msg.equals("lockScreen")));
        controller.stop();
        // Cleared so the checks after the return see only what the return logged.
        ShadowLog.clear();

        controller.restart().start().resume().windowFocusChanged(true);
        assertTrue(RollingRanch.isInForeground());
        assertLogged("Cocos2dxGLSurfaceView", "onResume");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof CustomLoadingDialog);
        // The dialog's context is a theme wrapper, whose theme id shows it was built with
        // BlackDialog.
        assertEquals(R.style.BlackDialog, ((ContextThemeWrapper) loading.getContext()).getThemeResId());
        // The surface view's ready call closed the dialog and restarted the music.
        assertFalse(loading.isShowing());
        assertTrue(RollingRanch.isBackgroundMusicPlaying());
        assertLogged("Cocos2dxActivity", "setBackgroundMusicVolume 1.0");
    }

    @Test
    public void pauseWithScreenOffLocksAndResumeWithFocusUnlocksAndResumes() {
        // A non-interactive power manager at pause models the screen being turned off, which is
        // the case that locks.
        shadowOf(RollingRanch.pm).setIsInteractive(false);
        controller.pause();
        assertLogged("Cocos2dxActivity", "lockScreen");
        shadowOf(RollingRanch.pm).setIsInteractive(true);
        ShadowLog.clear();

        controller.resume();
        assertLogged("Cocos2dxActivity", "unlockScreen");
        assertLogged("Cocos2dxGLSurfaceView", "onResume");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomLoadingDialog);
        assertFalse(RollingRanch.wasInBackground);
    }

    @Test
    public void loadingDialogOpensOnceAndHidesOnlyAfterAShow() {
        RollingRanch.hideBlackLoadingDialog();
        assertNull(ShadowDialog.getLatestDialog());

        RollingRanch.showBlackLoadingDialog();
        // Counting shown dialogs before and after a second show proves the repeat call opens
        // nothing new.
        int shown = ShadowDialog.getShownDialogs().size();
        RollingRanch.showBlackLoadingDialog();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        RollingRanch.hideBlackLoadingDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void loadingSpinnerShowsOnlyAfterTwoSeconds() {
        RollingRanch.showBlackLoadingDialog();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The test takes the first child of the content view's first child to be the spinner.
        View spinner = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // At 1999 ms the spinner is still hidden and one more millisecond shows it, which pins its
        // delay at exactly 2000 ms on the main looper clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(View.GONE, spinner.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, spinner.getVisibility());
    }

    @Test
    public void analyticsSessionLogsDeviceModelAndEndsOnStop() {
        RollingRanch.initFlury("test-key");
        assertLogged("FlurryAgent", "onStartSession test-key");
        FlurryManager.logDeviceModel();
        // The parameters map prints in Map.toString form, here a single Model entry holding
        // Build.MODEL.
        assertLogged("FlurryAgent", "logEvent I_DEVICE_MODEL {Model=" + Build.MODEL + "} in session test-key");
        controller.pause().stop();
        assertLogged("FlurryAgent", "onEndSession test-key");
    }

    @Test
    public void endAppStopsMusicEndsEngineAndFinishes() {
        // endApp is static, yet it finishes the activity built in launch, as isFinishing shows.
        RollingRanch.endApp();
        assertFalse(RollingRanch.isBackgroundMusicPlaying());
        assertLogged("Cocos2dxActivity", "end");
        assertTrue(game.isFinishing());
    }
}
