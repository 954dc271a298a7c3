/*
 * Serves a WalletConnect screen by opening WalletConnectActivity for a link, loading all wallets,
 * and sending or signing on behalf of a chosen EthWallet, reporting to a WalletConnectView2.
 * Sending follows the same path as in TransactionPresenter2, saving an accepted transaction
 * through DbOperations inside map before the view is told.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.content.Intent;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.H5SignTransaction;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.greendao.db.DbOperations;

import java.util.List;
import java.util.Map;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

public class WalletConnectPresenter2 {
    private WalletConnectView2 view;

    public WalletConnectPresenter2(WalletConnectView2 view) {
        this.view = view;
    }

    /**
     * The data is prefixed with "wclocal:" and passed as the "wcCode" extra, so data "abc" becomes
     * "wclocal:abc"; REORDER_TO_FRONT brings an existing instance of that activity in the task
     * forward instead of starting another.
     */
    public void openWalletConnect(Context context, String data) {
        Intent intent = new Intent(context, WalletConnectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        String link = "wclocal:" + data;
        intent.putExtra("wcCode", link);
        context.startActivity(intent);
    }

    /**
     * Failures go to showWalletsError, kept apart from the transaction and signing error methods.
     */
    public void loadWallets() {
        CommonInteract.loadAllWallet()
                .as(view.bindUntilDestroy())
                .subscribe(this::onWalletsLoaded, this::onWalletsError);
    }

    /**
     * Only ETH transfers are sent from here; when the reply has no error, the Transaction is
     * updated in place with status 0, its hash and a timestamp in seconds.
     */
    public void sendTransaction(EthWallet wallet, Transaction transaction) {
        EthInteract.sendEthTransaction(wallet, transaction)
                .map(result -> {
                    // Store the pending transaction once the node has accepted it
                    if (result != null && !result.hasError()) {
                        transaction.setStatus(0);
                        transaction.setHash(result.getTransactionHash());
                        transaction.setTimeStamp(System.currentTimeMillis() / 1000L);
                        DbOperations.saveTransaction(transaction);
                    }
                    return result;
                })
                .as(view.bindUntilDestroy())
                .subscribe(result -> onTransactionSent(transaction, result), this::onTransactionError);
    }

    /**
     * Unlike sending, signing saves nothing through DbOperations.
     */
    public void signMessage(EthWallet wallet, EthereumMessage ethereumMessage) {
        EthInteract.signEthMessage(wallet, ethereumMessage)
                .as(view.bindUntilDestroy())
                .subscribe(signature -> onSignatureReady(signature), this::onSignError);
    }

    /**
     * Signs a batch via EthInteract.signEthTransactions; the result maps strings to strings and
     * failures share showSignError.
     */
    public void signTransactions(EthWallet wallet, List<H5SignTransaction> transactions) {
        EthInteract.signEthTransactions(wallet, transactions)
                .as(view.bindUntilDestroy())
                .subscribe(this::onSignedTransactionsReady, this::onSignedTransactionsError);
    }

    private void onWalletsLoaded(List<EthWallet> wallets) throws Exception {
        view.showWallets(wallets);
    }

    private void onWalletsError(Throwable throwable) throws Exception {
        view.showWalletsError(throwable.getMessage());
    }

    /**
     * An error reply is reported through showTransactionError with that error's message, the same
     * method used when the send itself fails.
     */
    private void onTransactionSent(Transaction transaction, EthSendTransaction result) throws Exception {
        if (result == null || result.hasError()) {
            view.showTransactionError(result.getError().getMessage());
        } else {
            view.showTransactionSent(transaction);
        }
    }

    private void onTransactionError(Throwable throwable) throws Exception {
        view.showTransactionError(throwable.getMessage());
    }

    private void onSignatureReady(String signature) throws Exception {
        view.showSignature(signature);
    }

    private void onSignError(Throwable throwable) throws Exception {
        view.showSignError(throwable.getMessage());
    }

    private void onSignedTransactionsReady(Map<String, String> transactions) throws Exception {
        view.showSignedTransactions(transactions);
    }

    private void onSignedTransactionsError(Throwable throwable) throws Exception {
        view.showSignError(throwable.getMessage());
    }
}
