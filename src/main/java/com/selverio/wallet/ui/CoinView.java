/*
 * Callbacks a coin screen implements to receive CoinPresenter's coins, save confirmation and error
 * messages.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Coin;

import java.util.List;

public interface CoinView extends LifecycleProvider {

    void onCoinsLoaded(List<Coin> coins);

    void onCoinsLoadError(String message);

    void onCoinsSaved();

    void onCoinsSaveError(String message);
}
