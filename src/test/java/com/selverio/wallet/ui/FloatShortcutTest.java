package com.selverio.wallet.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * Pinned DApps as a floating bubble on the main screen: shown, dragged to a side and put back
 * there next time, tapped to list them, one opened or removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatShortcutTest {

    private static void drag(View view, int toX, int toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 110, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX / 2, toY / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Taps the bubble; the list of pinned DApps it opens, laid out. */
    private static RecyclerView tapBubble(MainActivity main) {
        main.findViewById(R.id.clLost).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycle_view);
        Screens.layOut(list);
        return list;
    }

    @Test
    public void pinnedDAppsFloatOverTheMainScreenAndOpenOrGo() {
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        DApp swap = DAppScreens.dApp("Demo Swap", "http://127.0.0.1:8700/www/dapp/", 1);
        DApp exchange = DAppScreens.dApp("Demo Exchange", "http://127.0.0.1:8700/www/exchange/", 0);
        exchange.is_dec = 0;
        MMKV.defaultMMKV().encode("key_float", new Gson().toJson(Arrays.asList(swap, exchange)));

        ActivityController<MainActivity> first = HomeFixture.startMain();
        View bubble = first.get().findViewById(R.id.clLost);
        assertNotNull(bubble);
        assertEquals(2, ((ViewGroup) first.get().findViewById(R.id.floatLayout)).getChildCount());

        // Dragged, it goes to the nearer side, where it shows again the next time.
        drag((View) bubble.getParent(), 300, 400);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        String location = MMKV.defaultMMKV().decodeString("key_float_location");
        assertTrue(location, location.matches("\\d+,\\d+") && !location.equals("0,100"));
        first.pause().stop().destroy();
        MainActivity main = HomeFixture.startMain().get();
        int[] at = new int[2];
        main.findViewById(R.id.clLost).getLocationOnScreen(at);
        assertEquals(location, at[0] + "," + at[1]);

        // A tap lists the pinned DApps, and closing the list brings the bubble back.
        tapBubble(main);
        main.findViewById(R.id.float_change).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(main.findViewById(R.id.recycle_view));

        // One removed: the bubble shows the other.
        tapBubble(main).getChildAt(0).findViewById(R.id.icon_close).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.floatLayout)).getChildCount());
        assertEquals(1, new Gson().fromJson(MMKV.defaultMMKV().decodeString("key_float"), DApp[].class).length);

        // One opened, by its kind.
        RecyclerView list = tapBubble(main);
        assertEquals("Demo Exchange", ((TextView) list.getChildAt(0).findViewById(R.id.message)).getText().toString());
        list.getChildAt(0).performClick();
        Intent opened = Await.startedActivity(main, 5000);
        assertEquals(DAppActivity.class.getName(), opened.getComponent().getClassName());
    }
}
