/*
 * Sends error and verbose messages to android.util.Log, all under one fixed tag.
 */
package com.hc.mylibrary.easynavigation.utils;

import android.util.Log;

/**
 * Log lines under one tag.
 */
public class LogUtils {
    private static final String TAG = "juniu";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
