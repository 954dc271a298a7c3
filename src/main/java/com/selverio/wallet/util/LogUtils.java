/*
 * Writes to Android's Log at verbose, debug, info, warn and error levels under one fixed tag;
 * error and logError behave the same.
 */
package com.selverio.wallet.util;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class LogUtils {

    private static final String TAG = "wallet";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null on to
        // Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
