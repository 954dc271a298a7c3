/*
 * Receives WalletListPresenter's full wallet list, or the load failure's message.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.EthWallet;

import java.util.List;

public interface WalletListView extends LifecycleProvider {

    void onWalletsLoaded(List<EthWallet> wallets);

    void onWalletsError(String message);

}
