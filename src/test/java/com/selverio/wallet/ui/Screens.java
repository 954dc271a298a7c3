package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity;
import com.google.gson.reflect.TypeToken;
import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.greendao.db.DbOperations;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the screens as a user does: taps, typing, and the screen each step opens.
 */
public final class Screens {

    private Screens() {
    }

    /** Taps a view; the bindings take one tap per frame, so the frame is run after it. */
    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        view.performClick();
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

    /** Taps the visible text on the screen, for rows that have no id. */
    static void tapText(Activity screen, String text) {
        List<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull to refresh: the list's refresh listener runs. */
    public static void refresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent of the screen started next, for screens not opened in the test. */
    public static Intent started(Activity from) {
        Intent intent = Await.startedActivity(from, 10000);
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** A scan from the screen's scan button, the camera seeing the picture; its text goes back to the screen. */
    static void scan(Activity screen, Bitmap picture) {
        tap(screen, R.id.iv_right);
        Intent scan = started(screen);
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        camera.onPicture(picture);
        shadowOf(screen).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays a list out tall enough for all its rows, as a user scrolling would see them. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /** The supported coins and their prices, as the start screen syncs them from the backend. */
    static void supportedAssets() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/assets.json")), StandardCharsets.UTF_8);
        List<Coin> coins = new Gson().fromJson(json, new TypeToken<List<Coin>>() {}.getType());
        for (Coin coin : coins) {
            coin.setBalance("0");
            coin.setValue("0");
        }
        DbOperations.saveCoins(coins);
        DbOperations.savePrices(new Gson().fromJson(json, new TypeToken<List<Price>>() {}.getType()));
    }

    /** What the backend stand-in was sent. */
    static String backendState() {
        try (InputStream in = new URL("http://127.0.0.1:8700/test/state").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
