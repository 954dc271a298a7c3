package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selverio.wallet.Await;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the screens as a user does: taps, typing, and the screen each step opens.
 */
final class Screens {

    private Screens() {
    }

    /** Taps a view; the bindings take one tap per frame, so the frame is run after it. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen started next from this one, opened with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Await.startedActivity(from, 10000);
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen started next, for screens not opened in the test. */
    static Intent started(Activity from) {
        Intent intent = Await.startedActivity(from, 10000);
        assertNotNull("no screen was started", intent);
        return intent;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
