package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;

import java.util.List;

/**
 * The home page's requests, which WalletsFragment makes of AssetModelImpl.
 */
public interface HomeCallback {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showEmpty();

    void showCoins(List<Coin> coins);

    void showUpdatedCoins(List<Coin> coins);

}
