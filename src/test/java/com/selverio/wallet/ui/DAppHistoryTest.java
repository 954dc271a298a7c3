/*
 * Checks the DApp history screen against DApp rows written straight into the database. Intent
 * position 0 shows the recent list and position 1 shows the favourites. The first test checks
 * which rows each list shows and in what order, what a row tap starts, and what the row's
 * favourite icon does. The other tests open DApps through the browser helper and check what recent
 * then shows.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.DAppScreens.rows;
import static com.selverio.wallet.ui.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.greendao.db.DbOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The recent and favourite DApps: each list, opening an entry, removing one; only opened DApps are recent.
 */
@RunWith(RobolectricTestRunner.class)
public class DAppHistoryTest {

    /**
     * Each DApp gets its own address under the local test server's /www/ path and network type 1,
     * plus the given last-use time and favourite flag (1 favourite, 0 not).
     */
    private static DApp stored(String name, long usedAt, int favorite) {
        DApp dApp = DAppScreens.dApp(name, "http://127.0.0.1:8700/www/" + name + "/", 1);
        dApp.update_time = usedAt;
        dApp.is_favorite = favorite;
        return dApp;
    }

    private static DAppHistoryActivity list(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAppHistoryActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(DAppHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void recentAndFavouriteDAppsAreListedOpenedAndRemoved() {
        // Worked case: recent should show new (time 2000) before old (1000) and leave out unused
        // (time 0); the favourites are old and unused, not new.
        DbOperations.saveDApps(Arrays.asList(stored("old", 1000, 1), stored("new", 2000, 0), stored("unused", 0, 1)));

        DAppHistoryActivity recent = list(0);
        assertEquals(recent.getString(R.string.title_web_history), ((TextView) recent.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Await.until(() -> rows(recent, R.id.tv_name).equals(List.of("new", "old")), 5000));
        ((RecyclerView) recent.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Row 1 is old, so the started browser intent must carry old's address.
        assertEquals("http://127.0.0.1:8700/www/old/", ((DApp) started(recent).getSerializableExtra("dapp")).href);
        ((RecyclerView) recent.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_favorite).performClick();
        // Row 0 is new; in the recent list its icon drops the row, and the DApp stays in the
        // database with is_delete set to 1.
        assertTrue(Await.until(() -> rows(recent, R.id.tv_name).equals(List.of("old")), 5000));
        assertEquals(1, DbOperations.findDAppByHref("http://127.0.0.1:8700/www/new/").is_delete);

        DAppHistoryActivity favourites = list(1);
        assertTrue(Await.until(() -> rows(favourites, R.id.tv_name).equals(List.of("old", "unused")), 5000));
        ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_favorite).performClick();
        // In the favourites list the same icon takes old off instead, clears its is_favorite to 0
        // and leaves unused.
        assertTrue(Await.until(() -> rows(favourites, R.id.tv_name).equals(List.of("unused")), 5000));
        assertEquals(0, DbOperations.findDAppByHref("http://127.0.0.1:8700/www/old/").is_favorite);
    }

    @Test
    public void onlyTheOpenedDAppIsRecentOnce() {
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        MainActivity main = HomeFixture.startMain().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.page_web2);
        // Selecting the web tab puts three DApps in the database; the test waits for all of them
        // before looking one up by address.
        assertTrue(Await.until(() -> DbOperations.loadAllDApps().size() == 3, 10000));
        DApp swap = DbOperations.findDAppByHref("http://127.0.0.1:8700/www/dapp/");
        DAppScreens.browser(swap);
        // A second open of the same DApp must not add a second recent row, and the two DApps that
        // were loaded but never opened must not show.
        DAppScreens.browser(swap);
        DAppHistoryActivity recent = list(0);
        assertTrue(Await.until(() -> rows(recent, R.id.tv_name).equals(List.of("Demo Swap")), 5000));
    }

    @Test
    public void openingASiteKeepsTheDAppsUnderItsAddress() {
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        DApp site = stored("site", 1000, 0);
        DbOperations.saveDApps(Arrays.asList(site, stored("site/pool", 2000, 0)));
        DAppScreens.browser(site);
        DAppHistoryActivity recent = list(0);
        // site/pool's address begins with site's, and site was stored with the older time; after
        // site is opened, both stay listed with site first.
        assertTrue(Await.until(() -> rows(recent, R.id.tv_name).equals(List.of("site", "site/pool")), 5000));
    }
}
