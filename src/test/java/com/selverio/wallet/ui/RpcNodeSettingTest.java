/*
 * Tests RpcSettingActivity, which reads the network from the "type" extra. A preset chosen from
 * the personal tab is saved under "current_rpc_node" and becomes the QKI URL at once. A custom URL
 * that answers is saved under "current_heco_rpc_node" and is used by the HECO client on its next
 * call. A custom URL that does not answer, or that reports block zero, is refused with a message
 * that then goes away. Without a loaded config the list shows two built-in entries, and a pull to
 * refresh reads the config's three.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.network.HecoWeb3Holder;
import com.selverio.wallet.network.RpcWeb3Holder;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Node settings of a network: the config's nodes with their delays, a preset or a checked custom
 * URL saved for the network, and the network's client moved to it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RpcNodeSettingTest {

    /**
     * Captured at construction, before any test changes these static URLs.
     */
    private final String qkiNode = AppConstants.NodeUrls.qkiRpcUrl;
    private final String hecoNode = AppConstants.NodeUrls.hecoNodeUrl;

    /**
     * The URLs, clients and appConfig are static, so each is restored here; clearing appConfig
     * lets the no-config test start without one.
     */
    @After
    public void restoreNodes() {
        AppConstants.NodeUrls.qkiRpcUrl = qkiNode;
        RpcWeb3Holder.resetRpcWeb3();
        AppConstants.NodeUrls.hecoNodeUrl = hecoNode;
        HecoWeb3Holder.resetHecoWeb3();
        MainActivity.appConfig = null;
    }

    /** Runs the main looper with its clock moving on (the screen's popups wait whole seconds). */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each moving looper time by 100 ms and sleeping 20 ms of real time so
        // background work can progress: at most 20 s of looper time.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * True as soon as any view in the window shows the string's text.
     */
    private static boolean shows(RpcSettingActivity screen, int text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static RpcSettingActivity open(int type) {
        return Robolectric.buildActivity(RpcSettingActivity.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    private static void confirmCustom(RpcSettingActivity screen, String url) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The last row is the custom entry; tapping it expands its panel, which is awaited for up
        // to 2 s before the URL is typed and confirmed.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Await.until(() -> rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.network_detail_panel)
                .getVisibility() == View.VISIBLE, 2000);
        ((EditText) screen.findViewById(R.id.edit_text)).setText(url);
        screen.findViewById(R.id.btn).performClick();
    }

    @Test
    public void aPresetFromThePersonalTabIsSavedAndUsedAtOnce() throws Exception {
        // The personal tab needs a wallet and a loaded config before it is opened.
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        MainActivity main = controller.get();
        assertTrue(Await.until(() -> MainActivity.appConfig != null, 20000));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.page_me);
        Await.until(() -> main.findViewById(R.id.rpcSetting1Layout).isShown(), 2000);
        main.findViewById(R.id.rpcSetting1Layout).performClick();
        // The intent the personal tab started is replayed, so the screen gets the same extras as
        // in the app.
        Intent intent = shadowOf(main).getNextStartedActivity();
        RpcSettingActivity screen = Robolectric.buildActivity(RpcSettingActivity.class, intent).setup().get();

        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals(3, rows.getChildCount());
        assertEquals("http://localhost:8546", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_rpcName)).getText().toString());
        // A row's delay only shows after its node has been measured.
        assertTrue(Await.until(() -> rows.getChildAt(1).findViewById(R.id.tv_delay).getVisibility() == View.VISIBLE, 5000));
        rows.getChildAt(1).performClick();
        screen.findViewById(R.id.btn).performClick();
        // The choice is saved and takes effect immediately, and then the screen finishes.
        assertEquals("http://localhost:8546", MMKV.defaultMMKV().decodeString("current_rpc_node"));
        assertEquals("http://localhost:8546", AppConstants.NodeUrls.qkiRpcUrl);
        assertTrue(screen.isFinishing());
        controller.destroy();
    }

    /** A custom URL takes effect on the next call: the HECO client then asks the QKI chain. */
    @Test
    public void aCustomNodeThatAnswersIsUsedOnTheNextCall() throws Exception {
        RpcSettingActivity screen = open(2);
        confirmCustom(screen, "http://127.0.0.1:8546");
        // Saving happens only after the node answers, so the looper must keep running while the
        // test waits.
        assertTrue(until(() -> "http://127.0.0.1:8546".equals(MMKV.defaultMMKV().decodeString("current_heco_rpc_node"))));
        // The HECO client now calls the custom URL and reports that node's chain id.
        assertEquals(BigInteger.valueOf(20181205), HecoWeb3Holder.getHecoWeb3().ethChainId().send().getChainId());
        assertTrue(until(screen::isFinishing));
    }

    @Test
    public void aCustomNodeWithoutAnswerOrAtBlockZeroIsRefused() throws Exception {
        // Port 0 takes any free port; every request gets result "0x0", so a block-number query
        // returns zero.
        HttpServer zero = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        zero.createContext("/", exchange -> {
            byte[] body = "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":\"0x0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        zero.start();
        try {
            // The first URL does not answer and the second answers with block zero; each is tried
            // on a fresh screen.
            for (String url : new String[]{"http://127.0.0.1:9", "http://127.0.0.1:" + zero.getAddress().getPort()}) {
                RpcSettingActivity screen = open(2);
                confirmCustom(screen, url);
                assertTrue(until(() -> shows(screen, R.string.failed_to_connect_to_node)));
                // The failure message must appear and then disappear, after which nothing is saved
                // and the screen stays open.
                assertTrue(until(() -> !shows(screen, R.string.failed_to_connect_to_node)));
                assertNull(MMKV.defaultMMKV().decodeString("current_heco_rpc_node"));
                assertFalse(screen.isFinishing());
            }
        } finally {
            zero.stop(0);
        }
    }

    /** Without a config the built-in list shows; pulling it re-reads the config's nodes. */
    @Test
    public void withoutConfigTheBuiltInListShowsAndRefreshReadsTheConfig() throws Exception {
        RpcSettingActivity screen = open(3);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // With no config, the screen lists two built-in nodes.
        assertEquals(2, rows.getAdapter().getItemCount());
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
        // Set true first so that waiting for it to turn false shows the reload has ended.
        refresh.setRefreshing(true);
        Screens.refresh(refresh);
        assertTrue(Await.until(() -> !refresh.isRefreshing() && rows.getAdapter().getItemCount() == 3, 10000));
        // After the refresh, the first row is the config's first node.
        assertEquals("http://127.0.0.1:8548", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_rpcName)).getText().toString());
    }
}
