package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Coin;

import java.util.List;

/**
 * It receives either a coin list or an error message.
 */
public interface CoinSelectView extends LifecycleProvider {

    void onCoinsLoaded(List<Coin> coins);

    void onCoinsError(String message);

}
