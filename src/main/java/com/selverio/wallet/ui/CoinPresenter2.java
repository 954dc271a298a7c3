/*
 * Turns WalletActionListener calls into CommonInteract coin loads for one EthWallet and hands each
 * result to a CoinSelectView. The two load methods differ only in the source they call, since
 * their success handlers and their error handlers forward identically. Calls need no order and
 * share no state beyond the view.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.CommonInteract;

import java.util.List;

/**
 * Loads coins for a wallet on WalletActionListener calls; both loads report through the same view
 * methods.
 */
public class CoinPresenter2 implements WalletActionListener {
    private CoinSelectView view;

    public CoinPresenter2(CoinSelectView view) {
        this.view = view;
    }

    @Override
    public void refreshCoinBalances(EthWallet wallet) {
        // Each call subscribes anew and this class keeps no handle to earlier subscriptions, so
        // repeated refreshes can each reach the view.
        CommonInteract.loadCoinsByWallet(wallet)
                .as(view.bindUntilDestroy())
                .subscribe(this::onCoinsLoaded, this::onCoinsError);
    }

    @Override
    public void loadStoredCoins(EthWallet wallet) {
        // Uses CommonInteract.loadLocalCoins; results land in the same view methods as
        // refreshCoinBalances.
        CommonInteract.loadLocalCoins(wallet)
                .as(view.bindUntilDestroy())
                .subscribe(this::onLocalCoinsLoaded, this::onLocalCoinsError);
    }

    private void onLocalCoinsLoaded(List coins) throws Exception {
        view.onCoinsLoaded(coins);
    }

    private void onLocalCoinsError(Throwable throwable) throws Exception {
        view.onCoinsError(throwable.getMessage());
    }

    private void onCoinsLoaded(List coins) throws Exception {
        view.onCoinsLoaded(coins);
    }

    private void onCoinsError(Throwable throwable) throws Exception {
        // Only the message text is forwarded, and it is null for a Throwable built without one.
        view.onCoinsError(throwable.getMessage());
    }
}
