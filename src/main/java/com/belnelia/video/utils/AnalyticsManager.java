/*
 * Lazily creates one instance and ignores the context. The two log methods are static and need no
 * instance. They send the event name, and the map's toString for parameters, through LogUtils.
 */
package com.belnelia.video.utils;

import android.content.Context;

import com.idotools.utils.LogUtils;

import java.util.HashMap;

/**
 * Records the app's events; each event and its parameters go to the log.
 */
public class AnalyticsManager {

    private static AnalyticsManager instance;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public static void logEvent(String event) {
        LogUtils.log("event: " + event);
    }

    public static void logEventWithParams(Context context, String event, HashMap<String, String> params) {
        LogUtils.log("event: " + event + " " + params);
    }
}
