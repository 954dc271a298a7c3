/*
 * Drives a DApp home screen through a DAppView with remote loads of recommended DApps and banners,
 * favorite and latest lists, local loads of DApps and banners, and a gateway reachability check
 * for one DApp. Remote recommended DApps and banners are written through DbOperations inside map,
 * before any view method is called. Local and remote loads of the same kind report through the
 * same view methods, so the view cannot tell which one answered.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.DAppResult;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.greendao.db.DbOperations;

import java.util.ArrayList;
import java.util.List;

public class DAppHomePresenter {

    private DAppView view;

    public DAppHomePresenter(DAppView view) {
        this.view = view;
    }

    public void loadDApps() {
        CommonInteract.loadDApp()
                .map(response -> {
                    List<DApp> dapps = new ArrayList<>();
                    // Any of three cases yields an empty list with nothing saved: no data, a null
                    // recommend list or an empty one; for example a recommend list of 3 DApps is
                    // saved, and those same 3 are returned.
                    if (!(response.getData() == null || ((DAppResult) response.getData()).recommend == null || ((DAppResult) response.getData()).recommend.isEmpty())) {
                        dapps = ((DAppResult) response.getData()).recommend;
                        DbOperations.saveDApps(dapps);
                    }
                    return dapps;
                })
                .as(view.bindUntilDestroy())
                .subscribe(this::onRecommendLoaded, this::onRecommendError);
    }

    public void loadBanners() {
        CommonInteract.loadBanner("1")
                .map(response -> {
                    List banners = response.getData();
                    // Stored banners are cleared and replaced only when the response holds at
                    // least one, so a null or empty response leaves the stored set as it was.
                    if (banners != null && !banners.isEmpty()) {
                        DbOperations.clearBanners();
                        DbOperations.saveBanners(banners);
                    }
                    // Returned as received, even when empty (null becomes an empty list), so the view still gets an update.
                    return banners != null ? banners : new ArrayList();
                })
                .as(view.bindUntilDestroy())
                .subscribe(this::onBannersLoaded, this::onBannerError);
    }

    public void loadFavoriteDApps() {
        CommonInteract.loadFavoriteDApp()
                .as(view.bindUntilDestroy())
                .subscribe(this::onFavoritesLoaded, this::onFavoritesError);
    }

    public void loadLatestDApps(int page) {
        CommonInteract.loadLatestDApp(page)
                .as(view.bindUntilDestroy())
                .subscribe(this::onLatestLoaded, this::onLatestError);
    }

    /**
     * Shares showMyDApps and showDAppError with loadDApps, and loadLocalBanners likewise shares
     * showBanners and showLoadError with loadBanners.
     */
    public void loadLocalDApps() {
        CommonInteract.loadLocalDApp()
                .as(view.bindUntilDestroy())
                .subscribe(this::onLocalDAppsLoaded, this::onLocalDAppsError);
    }

    public void loadLocalBanners() {
        CommonInteract.loadLocalBanner()
                .as(view.bindUntilDestroy())
                .subscribe(this::onLocalBannersLoaded, this::onLocalBannersError);
    }

    /**
     * Both lambdas capture dapp so that the view learns which entry was checked; the success
     * callback gets the Boolean first, while the error callback gets the message first.
     */
    public void checkIp(String ip, int port, DApp dapp) {
        CommonInteract.checkIp(ip, port)
                .as(view.bindUntilDestroy())
                .subscribe(result -> onIpChecked(dapp, result), throwable -> onIpCheckError(dapp, throwable));
    }

    private void onRecommendLoaded(List<DApp> dapps) throws Exception {
        view.showMyDApps(dapps);
    }

    private void onRecommendError(Throwable e) throws Exception {
        view.showDAppError(e.getMessage());
    }

    private void onBannersLoaded(List banners) throws Exception {
        view.showBanners(banners);
    }

    private void onBannerError(Throwable e) throws Exception {
        view.showLoadError(e.getMessage());
    }

    /**
     * Favorites go to showDApps and latest ones to showRecommendedDApps, not to the showMyDApps
     * method used by the recommend load.
     */
    private void onFavoritesLoaded(List<DApp> dapps) throws Exception {
        view.showDApps(dapps);
    }

    private void onFavoritesError(Throwable e) throws Exception {
        view.showDAppListError(e.getMessage());
    }

    private void onLatestLoaded(List<DApp> dapps) throws Exception {
        view.showRecommendedDApps(dapps);
    }

    private void onLatestError(Throwable e) throws Exception {
        view.showRecommendError(e.getMessage());
    }

    private void onLocalDAppsLoaded(List<DApp> dapps) throws Exception {
        view.showMyDApps(dapps);
    }

    private void onLocalDAppsError(Throwable e) throws Exception {
        view.showDAppError(e.getMessage());
    }

    private void onLocalBannersLoaded(List banners) throws Exception {
        view.showBanners(banners);
    }

    private void onLocalBannersError(Throwable e) throws Exception {
        view.showLoadError(e.getMessage());
    }

    private void onIpChecked(DApp dapp, Boolean gatewayReachable) throws Exception {
        view.onGatewayChecked(gatewayReachable, dapp);
    }

    private void onIpCheckError(DApp dapp, Throwable e) throws Exception {
        view.onGatewayCheckError(e.getMessage(),dapp);
    }
}
