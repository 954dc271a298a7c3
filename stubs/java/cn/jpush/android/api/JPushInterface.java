package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush (push service, not served): this device is never registered, so it has no
 * registration id.
 */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
