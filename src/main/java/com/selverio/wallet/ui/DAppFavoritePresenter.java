/*
 * Loads favorite and latest DApp lists through CommonInteract and forwards each to a DAppView2.
 * Favorites go to the onFavorites callbacks and latest ones to the onHistory callbacks. The two
 * loads are independent and keep no state apart from the view.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.interact.CommonInteract;

import java.util.List;

public class DAppFavoritePresenter {

    private DAppView2 view;

    public DAppFavoritePresenter(DAppView2 view) {
        this.view = view;
    }

    public void loadFavoriteDApps() {
        CommonInteract.loadFavoriteDApp()
                .as(view.bindUntilDestroy())
                .subscribe(this::showFavoriteDApps, this::showFavoriteError);
    }

    /**
     * The page number is passed through as given; this class neither tracks nor advances it.
     */
    public void loadLatestDApps(int page) {
        CommonInteract.loadLatestDApp(page)
                .as(view.bindUntilDestroy())
                .subscribe(this::showLatestDApps, this::showLatestError);
    }

    private void showFavoriteDApps(List<DApp> dapps) throws Exception {
        view.onFavoritesLoaded(dapps);
    }

    private void showFavoriteError(Throwable e) throws Exception {
        view.onFavoritesError(e.getMessage());
    }

    private void showLatestDApps(List<DApp> dapps) throws Exception {
        view.onHistoryLoaded(dapps);
    }

    private void showLatestError(Throwable e) throws Exception {
        view.onHistoryError(e.getMessage());
    }
}
