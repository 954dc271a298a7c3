package com.selverio.wallet;

import android.provider.Settings;

import java.lang.reflect.Field;

/**
 * The app as Robolectric runs it (it picks a Test-prefixed application class): the device gets
 * the Android id every real device has before the app starts.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        enableButterKnifeClicks();
        super.onCreate();
    }

    /**
     * ButterKnife takes one tap per frame: a tap turns its static flag off until the main looper
     * runs the task that turns it on again. A test that ends right after a tap leaves the flag off
     * (the task goes with that test's looper), and every tap of the tests after it would be lost.
     */
    private static void enableButterKnifeClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
