/*
 * Builds a dialog whose only content is a progress spinner centered in a full-size layout, with
 * the spinner kept hidden until a delayed reveal. The static show overloads fill in default
 * arguments and all funnel into the seven-argument version, which builds the dialog, shows it and
 * returns it. appear() then uses the handler stored by show to reveal the spinner later, so show
 * must run before appear or setProgress.
 */
package com.quavavex.rollingranchfree;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class CustomLoadingDialog extends Dialog {

    /**
     * Created in show on the calling thread, so the delayed reveal runs on that thread's Looper.
     */
    private Handler handler;
    /**
     * Null until show assigns it, so a dialog made directly through the constructor fails in
     * appear and setProgress.
     */
    private ProgressBar progressBar;

    public static CustomLoadingDialog show (Context context, CharSequence title,
            CharSequence message, int style)
    {
        // Defaults to not indeterminate, then to not cancelable with no cancel listener.
        return CustomLoadingDialog.show (context, title, message, style, false);
    }

    public static CustomLoadingDialog show (Context context, CharSequence title,
            CharSequence message, int style, boolean indeterminate)
    {
        return CustomLoadingDialog.show(context, title, message, style,
                indeterminate, false, null);
    }

    public static CustomLoadingDialog show(Context context, CharSequence title,
            CharSequence message, int style, boolean indeterminate,
            boolean cancelable)
    {
        return CustomLoadingDialog.show(context, title, message, style,
                indeterminate, cancelable, null);
    }

    public static CustomLoadingDialog show(Context context, CharSequence title, CharSequence message, int style, boolean indeterminate,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {

        // The style argument is passed through as the dialog theme.
        CustomLoadingDialog dialog = new CustomLoadingDialog(context, style);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.handler = new Handler();

        ProgressBar pb = new ProgressBar(context);
        dialog.progressBar = pb;
        // Starts hidden, so the spinner becomes visible only through the runnable posted by
        // appear.
        dialog.progressBar.setVisibility(View.GONE);

        RelativeLayout layout = new RelativeLayout (context);

        RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams (viewLayoutParams);

        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The spinner keeps its own size and sits centered in the parent layout.
        progressBarLayoutParams.addRule (RelativeLayout.CENTER_IN_PARENT);
        layout.addView (pb, progressBarLayoutParams);

        dialog.setContentView (layout);

        // The dialog is already on screen when the caller receives it.
        dialog.show();

        return dialog;
    }

    public CustomLoadingDialog(Context context, int theme)
    {
        super (context, theme);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void appear()
    {
        // The bar is hidden and earlier queued reveals are removed, so each call restarts the
        // two-second wait.
        handler.removeCallbacksAndMessages(null);
        progressBar.setVisibility(View.GONE);
        // Only show the spinner if loading takes longer than two seconds
        handler.postDelayed(new Runnable () {
            public void run ()
            {
                progressBar.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }
}
