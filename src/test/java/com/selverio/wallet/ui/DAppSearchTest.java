/*
 * Checks the DApp search screen, where an address is typed into the search box and sent with the
 * keyboard's search action. Each search starts the browser for that address and adds it to a
 * history stored in MMKV. A fresh screen shows that history. The test then removes one row, clears
 * the rest, and opens an entry from the history.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.DAppScreens.rows;
import static com.selverio.wallet.ui.Screens.started;
import static com.selverio.wallet.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Searching or entering a DApp address: the entry opens in the browser, the history keeps each
 * address once, newest first, and can lose a row or everything.
 */
@RunWith(RobolectricTestRunner.class)
public class DAppSearchTest {

    /**
     * Builds the screen, fills the search box and fires IME_ACTION_SEARCH as the keyboard's search
     * key would.
     */
    private static DAppSearchActivity search(String address) {
        DAppSearchActivity search = Robolectric.buildActivity(DAppSearchActivity.class).setup().get();
        TextView entry = search.findViewById(R.id.et_search);
        entry.setText(address);
        entry.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void enteredAddressOpensInTheBrowserAndIsKeptNewestFirst() {
        // The typed address is opened as a DApp on network type 1, and the search screen finishes.
        DAppSearchActivity first = search("http://127.0.0.1:8700/www/dapp/");
        DApp opened = (DApp) started(first).getSerializableExtra("dapp");
        assertEquals("http://127.0.0.1:8700/www/dapp/", opened.href);
        assertEquals(1, opened.network_type);
        assertTrue(first.isFinishing());
        search("http://127.0.0.1:8700/www/exchange/");
        search("http://127.0.0.1:8700/www/dapp/");

        DAppSearchActivity again = Robolectric.buildActivity(DAppSearchActivity.class).setup().get();
        // After searching dapp, then exchange, then dapp again, dapp is listed once and first: a
        // repeat moves the address to the top instead of adding a row.
        assertEquals(List.of("http://127.0.0.1:8700/www/dapp/", "http://127.0.0.1:8700/www/exchange/"), rows(again, R.id.tv_desc));

        RecyclerView list = again.findViewById(R.id.recyclerView);
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        // The looper is idled so the deletion takes effect before the rows are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("http://127.0.0.1:8700/www/dapp/"), rows(again, R.id.tv_desc));

        tap(again, R.id.iv_clear);
        assertEquals(List.of(), rows(again, R.id.tv_desc));
        // Clearing the history removes the MMKV entry itself, so the key decodes to null rather
        // than to an empty list.
        assertEquals(null, MMKV.defaultMMKV().decodeString("dapp_search_history_key"));

        search("http://127.0.0.1:8700/www/exchange/");
        DAppSearchActivity fromHistory = Robolectric.buildActivity(DAppSearchActivity.class).setup().get();
        // The result is ignored; the call lays out the list so that child 0 exists for the tap.
        rows(fromHistory, R.id.tv_desc);
        ((RecyclerView) fromHistory.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:8700/www/exchange/", ((DApp) started(fromHistory).getSerializableExtra("dapp")).href);
    }
}
