/*
 * Backs a wallet picker. One chain loads every stored wallet; another loads the coins
 * CommonInteract.loadLocalCoins returns for a chosen wallet. The two are independent, each bound
 * with bindUntilDestroy and each reporting to its own pair of WalletSelectView callbacks.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.CommonInteract;

import java.util.List;

public class WalletSelectPresenter {
    private WalletSelectView view;

    public WalletSelectPresenter(WalletSelectView view) {
        this.view = view;
    }

    public void loadLocalCoins(EthWallet wallet) {
        // Coins are read for the EthWallet passed in, so the caller must already have a wallet,
        // for example one from loadAllWallets.
        CommonInteract.loadLocalCoins(wallet)
                .as(view.bindUntilDestroy())
                .subscribe(this::onCoinsLoaded, this::onCoinsError);
    }

    private void onCoinsLoaded(List<Coin> coins) throws Exception {
        view.onCoinsLoaded(coins);
    }

    private void onCoinsError(Throwable throwable) throws Exception {
        view.onCoinsError(throwable.getMessage());
    }

    public void loadAllWallets() {
        CommonInteract.loadAllWallet().as(view.bindUntilDestroy())
                .subscribe(this::onWalletsLoaded, this::onWalletsError);
    }

    private void onWalletsLoaded(List<EthWallet> wallets) throws Exception {
        view.onWalletsLoaded(wallets);
    }

    private void onWalletsError(Throwable throwable) throws Exception {
        view.onWalletsError(throwable.getMessage());
    }

}
