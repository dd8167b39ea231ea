/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView and its renderer, which are not rebuilt
 * here: it draws nothing, and reports its renderer ready whenever its surface comes up, as the
 * engine does once it has (re)loaded its assets. Each call is reported to the log.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "Cocos2dxGLSurfaceView";

    private boolean paused = false;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextField(EditText textField) {
        Log.i(TAG, "setTextField " + getResources().getResourceName(textField.getId()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postRendererIsReady();
    }

    // No renderer is set, so GLSurfaceView's own pause and resume have no thread to drive.
    @Override
    public void onPause() {
        paused = true;
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        if (paused) {
            paused = false;
            postRendererIsReady();
        }
    }

    private void postRendererIsReady() {
        post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "renderer ready");
                ((Cocos2dxActivity) getContext()).onRendererIsReady();
            }
        });
    }
}
