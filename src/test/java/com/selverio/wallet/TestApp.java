package com.selverio.wallet;

import android.provider.Settings;

/**
 * The app as Robolectric runs it (it picks a Test-prefixed application class): the device gets
 * the Android id every real device has before the app starts.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        super.onCreate();
    }
}
