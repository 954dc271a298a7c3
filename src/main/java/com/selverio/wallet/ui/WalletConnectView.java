/*
 * Callbacks for WalletConnectPresenter: loaded wallets, each polling tick, and the outcome of a
 * sent transaction. Each has a paired error callback that receives a message string.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;

import java.util.List;

public interface WalletConnectView extends LifecycleProvider {

    void onWalletsLoaded(List<EthWallet> wallets);

    void onWalletsError(String error);

    void onPollTick();

    void onPollError(String error);

    void onTransactionSent(Transaction transaction);

    void onTransactionError(String error);

}
