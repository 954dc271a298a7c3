/*
 * Callbacks for WalletConnectPresenter2: a wallet list, a single signature, a sent transaction and
 * a signed-transaction map on success, with separate error methods for signing, sending and wallet
 * loading.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;

import java.util.List;
import java.util.Map;

public interface WalletConnectView2 extends LifecycleProvider {

    void showWallets(List<EthWallet> wallets);

    void showSignature(String signature);

    void showTransactionSent(Transaction result);

    void showSignedTransactions(Map<String, String> currentWallet);

    void showSignError(String message);

    void showTransactionError(String message);

    void showWalletsError(String message);
}
