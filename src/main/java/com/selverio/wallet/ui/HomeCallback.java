package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;

import java.util.List;

/**
 * The home page's requests, which WalletsFragment makes of AssetModelImpl.
 */
public interface HomeCallback {

    void loadWallets();

    void loadAllAssets();

    void loadMessageNum(String deviceId);

    void loadLocalAssets();

    void groupAssets(List<Coin> coins);

    void calcWalletAssets(List<Coin> coins);

}
