/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which is not rebuilt here: only the members
 * that the game calls, each call reported to the log so that a run shows what the engine was asked.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";

    private static boolean backgroundMusicPlaying = false;

    protected void setPackageName(String packageName) {
        Log.i(TAG, "setPackageName " + packageName);
    }

    /** The engine calls this once its renderer has (re)loaded its assets. */
    public void onRendererIsReady() {
    }

    protected void lockScreen() {
        Log.i(TAG, "lockScreen");
    }

    protected void unlockScreen() {
        Log.i(TAG, "unlockScreen");
    }

    protected String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void restartBackgroundMusic() {
        backgroundMusicPlaying = true;
        Log.i(TAG, "restartBackgroundMusic");
    }

    public static void stopBackgroundMusic() {
        backgroundMusicPlaying = false;
        Log.i(TAG, "stopBackgroundMusic");
    }

    public static void setBackgroundMusicVolume(float volume) {
        Log.i(TAG, "setBackgroundMusicVolume " + volume);
    }

    public static boolean isBackgroundMusicPlaying() {
        return backgroundMusicPlaying;
    }

    /** Shuts the engine down, and its music with it. */
    public static void end() {
        backgroundMusicPlaying = false;
        Log.i(TAG, "end");
    }
}
