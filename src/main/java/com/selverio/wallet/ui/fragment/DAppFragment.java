/*
 * Builds the DApp home screen: a vertical list of the user's DApps, topped by a banner and a
 * header that holds a two-tab horizontal strip (all recommended or latest), a history entry and a
 * search button. The presenter is created in initViews, and initData inflates the banner, header
 * and footer, wires the tabs and builds both adapters. initListeners then fires the presenter's
 * loads, whose results come back through the DAppView callbacks. allApps and latestApps cache the
 * two tab lists, so switching tabs redisplays them without another load. Opening an item with
 * is_dec 0 starts DAppActivity directly; any other item first goes through presenter.checkIp, and
 * onGatewayChecked or onGatewayCheckError then opens DAppWebActivity.
 */
package com.selverio.wallet.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseFragment;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.DAppActivity;
import com.selverio.wallet.ui.DAppHistoryActivity;
import com.selverio.wallet.ui.DAppHomePresenter;
import com.selverio.wallet.ui.DAppSearchActivity;
import com.selverio.wallet.ui.DAppView;
import com.selverio.wallet.ui.DAppWebActivity;
import com.selverio.wallet.ui.adapter.DAppAdapter;
import com.selverio.wallet.ui.adapter.DAppLatestAdapter;
import com.selverio.wallet.ui.customview.DAppConfirmPopup;
import com.selverio.wallet.ui.customview.banner.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DAppFragment extends BaseFragment implements DAppView {
    /**
     * Feeds the main vertical list.
     */
    DAppAdapter adapter;
    /**
     * Feeds the horizontal strip in the header, which shows either allApps or latestApps depending
     * on the selected tab.
     */
    DAppLatestAdapter latestAdapter;

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * These header views are found by hand from the inflated banner and header views, so the
     * ViewBinding class never sets or clears them.
     */
    ConstraintLayout historyLayout;
    TabLayout tabLayout;
    BannerViewPager bannerViewPager;
    ImageView emptyImage;
    RecyclerView latestRecyclerView;
    DAppHomePresenter presenter;

    /**
     * Set by showRecommendedDApps; this stays null until that callback arrives.
     */
    List<DApp> allApps;
    /**
     * Set by showDApps; a null or empty list makes the latest tab show emptyImage instead of the
     * strip.
     */
    List<DApp> latestApps;

    @Override
    protected void initListeners() {
        super.initListeners();
        // post queues showLoading on the view's message queue, so it runs after this setup pass
        // instead of during it.
        recyclerView.post(() -> {
            loadInitialData();
        });
        // Local copies are requested along with remote ones for both banners and DApps; the last
        // four calls repeat what refreshData does.
        presenter.loadLocalBanners();
        presenter.loadBanners();

        presenter.loadLocalDApps();
        presenter.loadDApps();
        presenter.loadLatestDApps(-1);
        presenter.loadFavoriteDApps();
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new DAppHomePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        adapter = new DAppAdapter(R.layout.item_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        View banner = LayoutInflater.from(getContext()).inflate(R.layout.banner_layout, null);
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_layout, null);
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_layout, null);
        // The banner is added before the header, so it sits above the header at the top of the
        // list.
        adapter.addHeaderView(banner);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        historyLayout = (ConstraintLayout) header.findViewById(R.id.history_layout);
        tabLayout = (TabLayout) header.findViewById(R.id.tab_layout);
        latestRecyclerView = (RecyclerView) header.findViewById(R.id.latest_recycler_view);
        emptyImage = (ImageView) header.findViewById(R.id.empty_image);
        bannerViewPager = (BannerViewPager) banner.findViewById(R.id.banner_view);
        historyLayout.setOnClickListener(v -> {
            onHistoryClick(v);
        });
        // Tags 0 and 1 identify the tabs. The selection listener, onHistoryClick and showDApps
        // read the tag rather than the position, because showRecommendedDApps may remove the first
        // tab and leave tag 1 at position 0.
        tabLayout.addTab(tabLayout.newTab().setTag(0).setText(R.string.dapp_tab_all));
        tabLayout.addTab(tabLayout.newTab().setTag(1).setText(R.string.dapp_tab_latest));
        latestAdapter = new DAppLatestAdapter(R.layout.item_recommended_layout, new ArrayList<>());
        latestRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        latestRecyclerView.setAdapter(latestAdapter);
        latestAdapter.setOnItemClickListener((adapter, view, i) -> onLatestItemClick(adapter, view, i));
        // The first tab is already selected when this listener is added, so it is not called for
        // that tab; showRecommendedDApps fills the strip in that case.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Integer index = (Integer) tab.getTag();
                if (index == 0) {
                    latestAdapter.setList(allApps);
                    emptyImage.setVisibility(View.GONE);
                    latestRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    // A missing or empty latest list swaps the strip for emptyImage rather than
                    // showing an empty row.
                    if (latestApps == null || latestApps.isEmpty()) {
                        emptyImage.setVisibility(View.VISIBLE);
                        latestRecyclerView.setVisibility(View.GONE);
                    } else {
                        latestAdapter.setList(latestApps);
                        emptyImage.setVisibility(View.GONE);
                        latestRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
    }

    /**
     * Banners are not reloaded on refresh. The spinner stops when showBanners, showMyDApps,
     * showLoadError or showDAppError runs, and each of these calls stopRefreshing.
     */
    private void refreshData() {
        presenter.loadDApps();
        presenter.loadLatestDApps(-1);
        presenter.loadFavoriteDApps();
    }

    private void onHistoryClick(View view) {
        // Passes the selected tab's tag (0 or 1), which can differ from its position after the
        // first tab is removed.
        DAppHistoryActivity.start(getActivity(), (Integer) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag());
    }

    private void onLatestItemClick(BaseQuickAdapter adapter, View view, int i) {
        DApp dApp = (DApp) adapter.getData().get(i);
        // Any value other than 0 goes through the presenter's check with a fixed local address and
        // port; the result arrives in onGatewayChecked or onGatewayCheckError.
        if (dApp.is_dec == 0) {
            DAppActivity.start(getActivity(), dApp);
        } else {
            presenter.checkIp("127.0.0.1", 8080, dApp);
        }
    }

    /**
     * Bound by DAppFragment_ViewBinding through a debouncing listener.
     */
    @OnClick({R.id.btn_search})
    void onClick(View view) {
        if (view.getId() == R.id.btn_search) {
            DAppSearchActivity.start(getActivity());
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        DApp dApp = (DApp) adapter.getData().get(i);
        if (dApp.is_dec == 0) {
            DAppActivity.start(getActivity(), dApp);
        } else {
            presenter.checkIp("127.0.0.1", 8080, dApp);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dapp_fragment_layout;
    }

    public static DAppFragment newInstance() {
        DAppFragment fragment = new DAppFragment();

        return fragment;
    }


    /**
     * The loading popup shown here is closed by dismissPopup in showBanners, showLoadError,
     * showMyDApps or showDAppError.
     */
    private void loadInitialData() {
        showLoading();
    }

    @Override
    public void showBanners(List<Banner> banners) {
        dismissPopup();
        stopRefreshing();
        // With no banners the pager's visibility is left unchanged. Three banners, for example,
        // give three image URLs and a page count of 3.
        if (bannerViewPager != null && banners != null && !banners.isEmpty()) {
            bannerViewPager.setVisibility(View.VISIBLE);
            List<String> imgs = new ArrayList<>();
            for (Banner banner : banners) {
                imgs.add(banner.img);
            }
            bannerViewPager.setImages(imgs, true)
                    .setIndicatorDrawable(R.drawable.bg_banner_indicator)
                    .setIndicatorMargin(0, 0)
                    .setPageCount(imgs.size())
                    .setIndicatorSpacing(4)
                    .setIntervalSeconds(3)
                    .setIndicatorSize(8)
                    .create()
                    .setOnBannerClickListener(position -> {
                        // position indexes banners directly, because imgs was built from banners
                        // in the same order.
                        showBannerConfirm(banners, position);
                    });
        }
    }

    /**
     * Copies the six fields a DApp needs from the banner, then routes by is_dec exactly as a list
     * click does.
     */
    private void onBannerClick(Banner banner, View view) {
        DApp dApp = new DApp();
        dApp.name = banner.name;
        dApp.img = banner.img;
        dApp.href = banner.href;
        dApp.lhref = banner.lhref;
        dApp.is_dec = banner.is_dec;
        dApp.network_type = banner.network_type;
        if (dApp.is_dec == 0) {
            DAppActivity.start(getActivity(), dApp);
        } else {
            presenter.checkIp("127.0.0.1", 8080, dApp);
        }
    }

    private void showBannerConfirm(List<Banner> banners, int position) {
        Banner banner = banners.get(position);
        // A banner without an href is not clickable, and no confirmation popup opens for it.
        if (TextUtils.isEmpty(banner.href)) {
            return;
        }
        new XPopup.Builder(getContext())
                .enableDrag(false).asCustom(new DAppConfirmPopup(getContext(), banner.name, (view) -> {
            // The banner opens only after the user confirms in the popup.
            onBannerClick(banner, view);
        }))
                .show();
    }

    private void stopRefreshing() {
        // Guarded so the refresh state is changed only while a refresh is actually showing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoadError(String error) {
        dismissPopup();
        stopRefreshing();
        LogUtils.error(error);
    }

    @Override
    public void showMyDApps(List<DApp> dApps) {
        dismissPopup();
        stopRefreshing();
        // A null or empty result keeps the rows already shown rather than clearing them.
        if (dApps != null && !dApps.isEmpty()) {
            adapter.setList(dApps);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerViewPager != null) {
            bannerViewPager = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DApp dApp) {
        presenter.loadLatestDApps(-1);
        presenter.loadFavoriteDApps();
    }

    @Override
    public void onGatewayCheckError(String error, DApp dApp) {
        LogUtils.error(error);
        // The check failing does not block opening; the unchanged dApp opens with its own href.
        DAppWebActivity.start(getActivity(), dApp);
    }

    @Override
    public void showDAppError(String error) {
        dismissPopup();
        stopRefreshing();
        LogUtils.error(error);
    }

    @Override
    public void onGatewayChecked(boolean gatewayReachable, DApp dApp) {
        LogUtils.info("network = " + gatewayReachable);
        try {
            // Working on a clone leaves the dApp object held by the caller with its original href.
            // If cloning fails, the error is logged and nothing opens.
            DApp copyDApp = (DApp) dApp.clone();
            // When gatewayReachable is true and lhref is non-empty, the clone opens lhref instead of
            // href.
            if (gatewayReachable && !TextUtils.isEmpty(copyDApp.lhref)) {
                copyDApp.href = copyDApp.lhref;
            }
            DAppWebActivity.start(getActivity(), copyDApp);
        } catch (CloneNotSupportedException exception) {
            LogUtils.error(exception.getMessage());
        }
    }

    @Override
    public void showRecommendedDApps(List<DApp> dApps) {
        allApps = dApps;
        // The history entry is shown even when the list is null or empty.
        historyLayout.setVisibility(View.VISIBLE);
        if (dApps != null && dApps.size() > 0) {
            // With recommendations, the tabs must read [all(0), latest(1)]. If an earlier empty
            // result left only [latest(1)], the count is 1: that tab is removed and both are added
            // again in order.
            if (tabLayout.getTabCount() == 0) {
                tabLayout.addTab(tabLayout.newTab().setTag(0).setText(R.string.dapp_tab_all));
                tabLayout.addTab(tabLayout.newTab().setTag(1).setText(R.string.dapp_tab_latest));
            } else if (tabLayout.getTabCount() == 1) {
                tabLayout.removeTabAt(0);
                tabLayout.addTab(tabLayout.newTab().setTag(0).setText(R.string.dapp_tab_all));
                tabLayout.addTab(tabLayout.newTab().setTag(1).setText(R.string.dapp_tab_latest));
            }
            // The strip is refilled only when position 0 is selected; otherwise the latest tab's
            // content stays in place.
            int currentIndex = tabLayout.getSelectedTabPosition();
            if (currentIndex == 0) {
                latestAdapter.setList(dApps);
            }
        } else {
            // Without recommendations, the tab at position 0 is removed when two exist, leaving
            // only the latest tab. If no tabs exist, a latest tab is created. Selecting position 0
            // then shows latestApps or emptyImage through onTabSelected.
            if (tabLayout.getTabCount() == 2) {
                tabLayout.removeTabAt(0);
            }
            if (tabLayout.getTabCount() == 0) {
                tabLayout.addTab(tabLayout.newTab().setTag(1).setText(R.string.dapp_tab_latest));
            }
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
    }

    @Override
    public void showDAppListError(String error) {
        LogUtils.error(error);
    }

    @Override
    public void showDApps(List<DApp> dApps) {
        latestApps = dApps;
        // Reads the selected tab's tag. The view is updated only while the latest tab is selected;
        // otherwise the list is just cached for onTabSelected.
        Integer tag = (Integer) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag();
        if (1 == tag) {
            if (dApps == null || dApps.isEmpty()) {
                emptyImage.setVisibility(View.VISIBLE);
                latestRecyclerView.setVisibility(View.GONE);
            } else {
                latestAdapter.setList(dApps);
                emptyImage.setVisibility(View.GONE);
                latestRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRecommendError(String error) {
        LogUtils.error(error);
    }
}
