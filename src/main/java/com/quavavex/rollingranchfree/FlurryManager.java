/*
 * Wraps the Flurry analytics agent: init starts a session for a context and key, and
 * logDeviceModel sends one event carrying the device model.
 */
package com.quavavex.rollingranchfree;

import android.content.Context;
import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryManager {
    
    static void init(Context context, String appKey) {
        FlurryAgent.onStartSession(context, appKey);
    }
    
    static void logDeviceModel() {
        Map<String, String> eventArgs = new HashMap<String, String>();
        eventArgs.put("Model", Build.MODEL);
        FlurryAgent.logEvent("I_DEVICE_MODEL", eventArgs);
    }
    
}
