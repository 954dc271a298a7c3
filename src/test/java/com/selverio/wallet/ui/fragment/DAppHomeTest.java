package com.selverio.wallet.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.DAppActivity;
import com.selverio.wallet.ui.DAppHistoryActivity;
import com.selverio.wallet.ui.DAppWebActivity;
import com.selverio.wallet.ui.HomeFixture;
import com.selverio.wallet.ui.MainActivity;
import com.selverio.wallet.ui.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The DApp tab: the backend's banners and DApps, the latest and favourite tabs, pull to refresh,
 * and where a tap opens a DApp.
 */
@RunWith(RobolectricTestRunner.class)
public class DAppHomeTest {

    private static final String IPFS_COPY = "http://127.0.0.1:8080/ipfs/QmRsSaNa5SWGhMurwVrCe4YZCxAW5mwuTwAwcUXJGSJ4Jv/";

    /** The list's row showing the name, laid out tall enough for every row. */
    private static View row(RecyclerView list, String name) {
        Screens.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void dAppTabShowsTheBackendDAppsAndOpensThem() {
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        MainActivity main = HomeFixture.startMain().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.page_web2);
        shadowOf(getMainLooper()).idle();
        View page = main.getSupportFragmentManager().findFragmentByTag("f2").getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        assertTrue(Await.until(() -> row(list, "Demo Exchange") != null && row(list, "Demo Swap") != null, 10000));

        // Banners of position 1, each opened after its confirm popup.
        View banners = page.findViewById(R.id.banner_view);
        assertEquals(View.VISIBLE, banners.getVisibility());
        ViewPager pager = (ViewPager) ((ViewGroup) banners).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        main.findViewById(R.id.btn_confirm).performClick();
        assertEquals(IPFS_COPY, ((DApp) Screens.started(main).getSerializableExtra("dapp")).href);

        // A centralised DApp opens as a plain page; a decentralised one from the local IPFS copy.
        row(list, "Demo Exchange").performClick();
        Intent exchange = Screens.started(main);
        assertEquals(DAppActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8700/www/exchange/", exchange.getStringExtra("url"));
        row(list, "Demo Swap").performClick();
        Intent swap = Screens.started(main);
        assertEquals(DAppWebActivity.class.getName(), swap.getComponent().getClassName());
        assertEquals(IPFS_COPY, ((DApp) swap.getSerializableExtra("dapp")).href);

        // Pull to refresh reloads the lists.
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh_layout);
        refresh.setRefreshing(true);
        Screens.refresh(refresh);
        assertTrue(Await.until(() -> !refresh.isRefreshing(), 10000));

        // The latest and favourite tabs, and the full lists behind them: the DApps stored from the
        // backend were never opened, so only the favourites tab is left.
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        RecyclerView latest = page.findViewById(R.id.latest_recycler_view);
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_image).getVisibility());
        DApp favourite = DbOperations.findDAppByHref("http://127.0.0.1:8700/www/exchange/");
        favourite.is_favorite = 1;
        DbOperations.saveDApp(favourite);
        EventBus.getDefault().post(new DApp());
        assertTrue(Await.until(() -> tabs.getTabCount() == 1 && latest.getVisibility() == View.VISIBLE
                && latest.getAdapter().getItemCount() == 1, 5000));
        page.findViewById(R.id.history_layout).performClick();
        Intent history = Screens.started(main);
        assertEquals(DAppHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("position", 0));
    }
}
