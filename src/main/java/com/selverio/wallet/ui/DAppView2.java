package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.DApp;

import java.util.List;

/**
 * Receives the browsing history and favourites separately, each with its own error callback.
 */
public interface DAppView2 extends LifecycleProvider {

    void onFavoritesLoaded(List<DApp> dApps);

    void onHistoryError(String message);

    void onHistoryLoaded(List<DApp> dApps);

    void onFavoritesError(String message);

}
