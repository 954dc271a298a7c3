package com.umeng.umcrash;

import android.util.Log;

/**
 * Stand-in for Umeng's crash reporter (a remote service, not served): a custom log is written to
 * the device log instead of being uploaded.
 */
public class UMCrash {

    public static void generateCustomLog(Throwable throwable, String type) {
        Log.e("UMCrash", type, throwable);
    }
}
