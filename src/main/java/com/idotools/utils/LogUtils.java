package com.idotools.utils;

import android.util.Log;

/**
 * Writes the app's debug messages to the Android log.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        // Debug level under one fixed tag, so all messages can be filtered together.
        Log.d(TAG, msg);
    }
}
