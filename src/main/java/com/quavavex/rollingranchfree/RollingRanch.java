/*
 * Runs a Cocos2d-x game: it loads the native libraries, inflates the GL view and ties pausing and
 * resuming of the view and music to the activity lifecycle and screen state. When returning from
 * the background, a black loading dialog covers the screen until onRendererIsReady dismisses it.
 * State lives in static fields, and the static helpers work through the stored activity, so
 * onCreate must run before any of them is called.
 */
package com.quavavex.rollingranchfree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.EditText;

import com.flurry.android.FlurryAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class RollingRanch extends Cocos2dxActivity {

    //native methods
    public static native boolean isMusicOn();
    public static native void nativeFadeIn();
    public static native void nativeFadeOut();
    public static native boolean nativeIsKindleFire();

    // in foreground flag
    static boolean mIsInForeground = true;
    static boolean mIsICS = false;

    private Cocos2dxGLSurfaceView mGLView;

    /**
     * Set in onCreate; static helpers cast it to RollingRanch to reach mGLView.
     */
    static Activity context;
    static PowerManager pm;
    static int versionCode = 0;
    static String versionName = "";
    /**
     * Written in onPause and read in onResume to decide whether onResume resumes the view itself.
     */
    static boolean screenWasOff = false;
    /**
     * Set on every pause and cleared by whichever of onResume or onWindowFocusChanged resumes the
     * GL view first, so the view is resumed once per return.
     */
    static boolean wasInBackground = false;
    /**
     * Guards the dialog so dismissDialog runs only after showDialog, and repeated calls to show or
     * hide do nothing.
     */
    static boolean blackLoadingActive = false;

    // Dialogs
    static final int BLACK_LOADING_DIALOG = 1;


    /**
     * Runs once when the class loads, before onCreate, so the native methods declared above can be
     * bound.
     */
    static
    {
    	System.loadLibrary ("cocos2d");
	    System.loadLibrary ("cocosdenshion");
    	System.loadLibrary ("box2d");

        System.loadLibrary ("game_logic");
        System.loadLibrary ("game");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        context = this;

        String packageName = getApplication().getPackageName();
        super.setPackageName(packageName);

        // Get the version info
        try {
            // If the package lookup fails, the catch block below sets versionCode 1 and
            // versionName "1.0.0".
            versionCode = getPackageManager().getPackageInfo(packageName,
                    0).versionCode;
            versionName = getPackageManager().getPackageInfo(packageName,
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 1;
            versionName = "1.0.0";
        }
        setGLView();

        pm = (PowerManager)getSystemService(Context.POWER_SERVICE);

        // Android 4.x or later counts as ICS
        if (Integer.parseInt(getAndroidVersion().split("\\.")[0]) >= 4){
            mIsICS = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Inflates the layout again, so mGLView then points to a newly created surface view.
        setGLView();
    }

    @Override protected Dialog onCreateDialog(int id)
    {
         switch (id) {
             case BLACK_LOADING_DIALOG:
                 // With managed dialogs the Activity calls this once for the id and reuses the
                 // result; onPrepareDialog runs before each later display.
                 return CustomLoadingDialog.show(RollingRanch.this, "", "", R.style.BlackDialog);
         }
         return super.onCreateDialog(id);
     }

     @Override protected void onPrepareDialog(int id, Dialog dialog)
     {
         switch (id) {
             case BLACK_LOADING_DIALOG:
                 CustomLoadingDialog loadingDialog = (CustomLoadingDialog) dialog;
                 // Each display restarts the two-second wait before the spinner appears.
                 loadingDialog.appear();
                 break;
         }
     }


    @Override
    protected void onStop() {
        super.onStop();       
        FlurryAgent.onEndSession(this);     
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInForeground = false;
        wasInBackground = true;
        // An activity that is finishing skips pausing the view and the screen check.
        if (!isFinishing()) {
            pauseGLView();
            // If the pause came from the screen turning off, the flag is kept for onResume.
            screenWasOff = !isScreenOn();
            if (screenWasOff) {
                lockScreen();
            }
        }
        nativeFadeOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when focus is already present; otherwise onWindowFocusChanged resumes the view once
        // focus arrives.
        if (screenWasOff && hasWindowFocus()) {
            showBlackLoadingDialog();
            unlockScreen();
            resumeGLView();
            wasInBackground = false;
        }
        mIsInForeground = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            unlockScreen();
            // onResume may already have resumed the view and cleared this flag, which prevents a
            // second resume.
            if (wasInBackground) {
                showBlackLoadingDialog();
                wasInBackground = false;
                resumeGLView();
            }
        }
    }

    // Allows the fade in after asset load complete
    @Override
    public void onRendererIsReady(){
        nativeFadeIn();
        // Removes the black dialog that was shown while the activity returned to the foreground.
        hideBlackLoadingDialog();
        //Start or restart background music if needed
        if (isMusicOn()) {
            restartBackgroundMusic();
            setBackgroundMusicVolume(1.0f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setGLView()  {
        setContentView(R.layout.game_layout);

        mGLView = (Cocos2dxGLSurfaceView)findViewById(R.id.game_gl_surfaceview);
        mGLView.setTextField((EditText)findViewById(R.id.textField));

    }

    /**
     * Music is stopped and its volume set to zero before the GL view pauses.
     */
    public static void pauseGLView() {
        //Stop background music if it is on
        if (isMusicOn()) {
            stopBackgroundMusic();
            setBackgroundMusicVolume(0.0f);
        }

        ((RollingRanch)context).mGLView.onPause();
    }

    public static void resumeGLView() {
        ((RollingRanch)context).mGLView.onResume();
    }

    public static boolean isScreenOn() {
        return pm.isScreenOn();
    }

    static void showBlackLoadingDialog() {
        // Posting to the UI thread lets callers use this from any thread, and blackLoadingActive
        // is read and written only inside these runnables, so each check and update runs in order
        // on that one thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!blackLoadingActive) {
                    blackLoadingActive = true;
                    context.showDialog (BLACK_LOADING_DIALOG);
                }
            }
        });

    }

    static void hideBlackLoadingDialog() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (blackLoadingActive) {
                    blackLoadingActive = false;
                    context.dismissDialog (BLACK_LOADING_DIALOG);
                }
            }
        });
    }

    static void initFlury(String appKey) {
        // Init and start session
        FlurryManager.init(context, appKey);
    }

    /**
     * Stops the music, calls end() on the engine, then finishes the activity.
     */
    static void endApp() {
        //Stop background music if it is playing.
        if (isBackgroundMusicPlaying()) {
            stopBackgroundMusic();
        }
        //Shut down the engine
        end();
        //Shut down java aspects
        context.finish();
    }

    public static boolean isInForeground() {
        return mIsInForeground;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }
}
