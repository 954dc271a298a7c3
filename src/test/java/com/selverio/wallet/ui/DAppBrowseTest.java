/*
 * Exercises DAppWebActivity over a local page. It covers the first-open confirmation kept per URL
 * in open history, and the injected web3 script carrying the wallet address, a chain value and an
 * RPC URL. It also covers switching networks, the more menu's actions, and pinning as a floating
 * shortcut stored in MMKV under key_float. Pinning needs the overlay permission, and the tests
 * cover asking for it, getting it after the browser is recreated, and a cap of five pins. The last
 * test resolves a qkns name typed into search into a qkfs address.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.DAppScreens.browser;
import static com.selverio.wallet.ui.DAppScreens.dApp;
import static com.selverio.wallet.ui.DAppScreens.lastScript;
import static com.selverio.wallet.ui.DAppScreens.web3;
import static com.selverio.wallet.ui.Screens.started;
import static com.selverio.wallet.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The DApp browser: first-open confirmation, the wallet and network choice, the more menu, back.
 */
@RunWith(RobolectricTestRunner.class)
public class DAppBrowseTest {

    /**
     * The shared page URL; the cap test appends a digit to it so each pinned DApp has its own URL.
     */
    private static final String PAGE = "http://127.0.0.1:8700/www/dapp/";

    @Test
    public void browseDApp() throws Exception {
        EthWallet wallet = DAppScreens.wallet();
        DApp dApp = dApp("Demo Swap", PAGE, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAppWebActivity.class).putExtra("dapp", dApp);

        // First open: confirmed once, remembered for the URL.
        DAppWebActivity first = Robolectric.buildActivity(DAppWebActivity.class, intent).setup().get();
        // After the simulated page load, the first-open dialog's negative button is tapped, and
        // exactly one open-history row for PAGE must result.
        shadowOf(web3(first)).performSuccessfulPageLoadClientCallbacks();
        tap(first, R.id.btn_negative);
        assertEquals(1, DbOperations.findDAppOpenHistoryByUrl(PAGE).size());
        // PAGE is loaded after the dialog, so the test polls for up to 10 s, then idles the main
        // looper so the script injection runs.
        assertTrue(Await.until(() -> PAGE.equals(shadowOf(web3(first)).getLastLoadedUrl()), 10000));
        shadowOf(Looper.getMainLooper()).idle();
        // The injected call must end with the lowercased address, 20181205 and the 8546 RPC URL.
        // JSONObject.quote supplies the quoting and escaping the script uses.
        assertTrue(lastScript(first).endsWith("(" + JSONObject.quote(wallet.getAddress().toLowerCase()) + ",20181205,"
                + JSONObject.quote("http://127.0.0.1:8546") + ");"));
        assertEquals(wallet.getName(), ((TextView) first.findViewById(R.id.tv_wallet)).getText().toString());
        // A second browser for the same URL shows no confirmation, because its open-history row
        // now exists.
        DAppWebActivity again = Robolectric.buildActivity(DAppWebActivity.class, intent).setup().get();
        assertNull(again.findViewById(R.id.btn_negative));

        // Another network: the page reloads with that chain.
        tap(first, R.id.tv_wallet);
        RecyclerView networks = first.findViewById(R.id.rv);
        Screens.layOut(networks);
        View heco = null;
        for (int i = 0; i < networks.getChildCount(); i++) {
            TextView name = networks.getChildAt(i).findViewById(R.id.tv_name);
            if ("HECO".contentEquals(name.getText())) {
                heco = networks.getChildAt(i);
            }
        }
        assertNotNull(heco);
        heco.performClick();
        // Choosing HECO reloads the page once. onPageStarted is invoked by hand to re-inject the
        // script, which must now end with 128 and the 8547 URL.
        assertEquals(1, shadowOf(web3(first)).getReloadInvocations());
        shadowOf(web3(first)).getWebViewClient().onPageStarted(web3(first), PAGE, null);
        assertTrue(lastScript(first).endsWith(",128," + JSONObject.quote("http://127.0.0.1:8547") + ");"));

        // The more menu: copy link, reload, favourite, share.
        tap(first, R.id.rl_more);
        // Here btn_favorite puts PAGE on the clipboard, and btn_copy counts as the second reload.
        tap(first, R.id.btn_favorite);
        ClipboardManager clipboard = (ClipboardManager) first.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(first, R.id.rl_more);
        tap(first, R.id.btn_copy);
        assertEquals(2, shadowOf(web3(first)).getReloadInvocations());
        tap(first, R.id.rl_more);
        // view_add toggles the favourite. The first tap sets is_favorite to 1 with the
        // already-favorite toast; the menu then reads status_not_favorites, and a second tap sets
        // 0.
        tap(first, R.id.view_add);
        assertEquals(1, DbOperations.findDAppByHref(PAGE).is_favorite);
        assertEquals(first.getString(R.string.already_favorite), ShadowToast.getTextOfLatestToast());
        tap(first, R.id.rl_more);
        assertEquals(first.getString(R.string.status_not_favorites), ((TextView) first.findViewById(R.id.tv_favorite)).getText().toString());
        tap(first, R.id.view_add);
        assertEquals(0, DbOperations.findDAppByHref(PAGE).is_favorite);
        tap(first, R.id.rl_more);
        tap(first, R.id.btn_browser);
        // After btn_browser the title still shows the DApp's name.
        assertEquals("Demo Swap", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // Pin as a floating shortcut: stored, and the browser closes so the main screen shows it.
        ShadowSettings.setCanDrawOverlays(true);
        tap(again, R.id.rl_more);
        tap(again, R.id.view_name);
        assertTrue(MMKV.defaultMMKV().decodeString("key_float").contains(PAGE));
        assertTrue(again.isFinishing());

        // Back finishes the first browser.
        tap(first, R.id.rl_back);
        assertTrue(first.isFinishing());
    }

    @Test
    public void pinningAsksForTheOverlayPermissionAndPinsOnceGranted() throws Exception {
        DAppScreens.wallet();
        DAppWebActivity browser = browser(dApp("Demo Swap", PAGE, 1));
        // Without the overlay permission, pinning asks first. The positive button stores nothing;
        // on a second attempt the negative button starts the overlay settings screen.
        ShadowSettings.setCanDrawOverlays(false);
        tap(browser, R.id.rl_more);
        tap(browser, R.id.view_name);
        tap(browser, R.id.btn_positive);
        assertNull(MMKV.defaultMMKV().decodeString("key_float"));
        tap(browser, R.id.rl_more);
        tap(browser, R.id.view_name);
        tap(browser, R.id.btn_negative);
        Intent settings = started(browser);
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // The result code is RESULT_CANCELED, yet the pin is stored, so pinning depends on the
        // permission now granted, not on the code returned.
        shadowOf(browser).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMKV.defaultMMKV().decodeString("key_float").contains(PAGE));
    }

    @Test
    public void aBrowserRecreatedWhileOnTheSettingsScreenPinsOnItsReturn() throws Exception {
        DAppScreens.wallet();
        DApp dApp = dApp("Demo Swap", PAGE, 1);
        browser(dApp);
        ActivityController<DAppWebActivity> browser = Robolectric.buildActivity(DAppWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DAppWebActivity.class).putExtra("dapp", dApp)).setup();
        ShadowSettings.setCanDrawOverlays(false);
        tap(browser.get(), R.id.rl_more);
        tap(browser.get(), R.id.view_name);
        tap(browser.get(), R.id.btn_negative);
        Intent settings = started(browser.get());

        // Recreating the browser while settings is shown starts no new activity. The result
        // delivered to the rebuilt browser still pins, so the pending pin survives recreation.
        browser.recreate();
        assertNull(shadowOf(browser.get()).getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(browser.get()).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMKV.defaultMMKV().decodeString("key_float").contains(PAGE));
    }

    @Test
    public void atMostFiveDAppsArePinnedAndAPinnedOneIsUnpinned() throws Exception {
        DAppScreens.wallet();
        ShadowSettings.setCanDrawOverlays(true);
        // Five pins with distinct URLs reach the cap. The sixth gets the cannot_pin toast and its
        // browser stays open.
        for (int i = 0; i < 5; i++) {
            DAppWebActivity browser = browser(dApp("Demo " + i, PAGE + i, 1));
            tap(browser, R.id.rl_more);
            tap(browser, R.id.view_name);
        }
        DAppWebActivity sixth = browser(dApp("Demo 5", PAGE + 5, 1));
        tap(sixth, R.id.rl_more);
        tap(sixth, R.id.view_name);
        assertEquals(sixth.getString(R.string.cannot_pin), ShadowToast.getTextOfLatestToast());
        assertFalse(sixth.isFinishing());

        // Reopening an already pinned DApp labels the menu entry noti_cancel_float, and view_name
        // then removes its URL from key_float.
        DAppWebActivity pinned = browser(dApp("Demo 2", PAGE + 2, 1));
        tap(pinned, R.id.rl_more);
        assertEquals(pinned.getString(R.string.noti_cancel_float), ((TextView) pinned.findViewById(R.id.name)).getText().toString());
        tap(pinned, R.id.view_name);
        assertFalse(MMKV.defaultMMKV().decodeString("key_float").contains(PAGE + 2));
    }

    @Test
    public void qknsNameOpensItsIpfsCopyThroughTheDnsSetting() {
        DAppSearchActivity search = Robolectric.buildActivity(DAppSearchActivity.class).setup().get();
        TextView entry = search.findViewById(R.id.et_search);
        // A qkns address is entered and the search action fired. The started browser must carry a
        // DApp whose href is the matching qkfs address.
        entry.setText("http://127.0.0.1:8080/qkns/demo.qk/");
        entry.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        DApp resolved = (DApp) started(search).getSerializableExtra("dapp");
        assertEquals("http://127.0.0.1:8080/qkfs/QmRsSaNa5SWGhMurwVrCe4YZCxAW5mwuTwAwcUXJGSJ4Jv/", resolved.href);
    }
}
