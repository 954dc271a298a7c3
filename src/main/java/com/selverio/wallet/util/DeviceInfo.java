/*
 * Static getters for the device's ANDROID_ID, its Build brand and model, and this app's version
 * code. Several method names are aliases for the same call.
 */
package com.selverio.wallet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * What the app tells the backend about the device: its id, brand, model and the app's version.
 */
public class DeviceInfo {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // The ANDROID_ID value read from secure settings; the lint warning about hardware ids is
        // suppressed above.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String get(Context context) {
        return getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        return getDeviceId(context);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getVersionCode(Context context) {
        try {
            // getLongVersionCode needs API 28. The long is cut to an int, and a package that is
            // not found yields 0.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
