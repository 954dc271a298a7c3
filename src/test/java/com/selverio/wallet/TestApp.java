package com.selverio.wallet;

import android.provider.Settings;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * The app as Robolectric runs it (it picks a Test-prefixed application class): the device gets
 * the Android id every real device has before the app starts, and ButterKnife's click debounce is
 * armed: it re-arms itself through a post to the main looper, which Robolectric drops when a test
 * ends on a click, and then every later test's bound clicks would be ignored.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        super.onCreate();
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
