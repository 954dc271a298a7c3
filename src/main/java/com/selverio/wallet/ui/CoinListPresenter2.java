/*
 * Loads a wallet's stored coins through CommonInteract.loadLocalCoins and hands them to a
 * CoinListView. The stream is converted through view.bindUntilDestroy() before subscribing.
 * Success goes to showCoins, and a failure sends only its message to showError.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.CommonInteract;

import java.util.List;

public class CoinListPresenter2 {

    private CoinListView view;

    public CoinListPresenter2(CoinListView view) {
        this.view = view;
    }

    public void loadLocalCoins(EthWallet wallet) {
        // No scheduler is set here, so the threads are those of the stream that loadLocalCoins
        // returns.
        CommonInteract.loadLocalCoins(wallet).as(view.bindUntilDestroy())
                .subscribe(coins -> onCoinsLoaded(coins), e -> onCoinsLoadFailed(e));
    }

    private void onCoinsLoaded(List<Coin> coins) throws Exception {
        view.showCoins(coins);
    }

    private void onCoinsLoadFailed(Throwable e) throws Exception {
        view.showError(e.getMessage());
    }

}
