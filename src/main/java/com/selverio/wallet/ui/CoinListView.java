/*
 * Display side of CoinListPresenter2: the coin list on success, a message on failure.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Coin;

import java.util.List;

public interface CoinListView extends LifecycleProvider {

    void showCoins(List<Coin> coins);

    void showError(String msg);

}
