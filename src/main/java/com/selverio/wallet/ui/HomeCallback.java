package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;

import java.util.List;

/**
 * Serves as the type argument of HomeView's LifecycleProvider.
 */
public interface HomeCallback {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showEmpty();

    void showCoins(List<Coin> coins);

    void showUpdatedCoins(List<Coin> coins);

}
