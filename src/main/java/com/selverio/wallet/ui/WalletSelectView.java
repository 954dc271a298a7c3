/*
 * Callbacks for WalletSelectPresenter: the wallet list and a wallet's coins, each paired with an
 * error callback that gets the failure's message.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;

import java.util.List;

public interface WalletSelectView extends LifecycleProvider {

    void onWalletsLoaded(List<EthWallet> wallets);

    void onWalletsError(String message);

    void onCoinsLoaded(List<Coin> coins);

    void onCoinsError(String message);
}
