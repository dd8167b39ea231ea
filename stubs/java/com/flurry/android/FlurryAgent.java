/*
 * Stand-in for the Flurry analytics agent, whose service cannot be reached here: it keeps the open
 * session and reports each session start, event and session end to the log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static String sessionKey;

    public static void onStartSession(Context context, String appKey) {
        sessionKey = appKey;
        Log.i(TAG, "onStartSession " + appKey);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "logEvent " + eventId + " " + parameters + " in session " + sessionKey);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession " + sessionKey);
        sessionKey = null;
    }
}
