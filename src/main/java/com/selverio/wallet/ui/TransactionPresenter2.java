/*
 * Sends ETH or ERC-20 transfers for a sender wallet through EthInteract. When the reply carries no
 * error, it fills in the Transaction and saves it through DbOperations before the TransactionView
 * hears of it. The two send paths are identical apart from the EthInteract call, and both report
 * through showSent and showError. The Transaction passed in is modified in place, so the caller's
 * object carries the hash afterwards.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.greendao.db.DbOperations;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

public class TransactionPresenter2 implements TransactionSender {
    private TransactionView view;

    public TransactionPresenter2(TransactionView view) {
        this.view = view;
    }

    @Override
    public void sendEth(EthWallet sender, Transaction transaction) {
        EthInteract.sendEthTransaction(sender, transaction)
                .map(result -> {
                    // Store the pending transaction once the node has accepted it
                    if (result != null && !result.hasError()) {
                        // Status is set to 0, and the timestamp is stored in whole seconds, for
                        // example 12345678 ms becomes 12345.
                        transaction.setStatus(0);
                        transaction.setHash(result.getTransactionHash());
                        transaction.setTimeStamp(System.currentTimeMillis() / 1000L);
                        DbOperations.saveTransaction(transaction);
                    }
                    return result;
                })
                .as(view.bindUntilDestroy())
                .subscribe(response -> onEthSent(transaction, response), this::onEthError);
    }

    @Override
    public void sendErc20(EthWallet sender, Transaction transaction) {
        EthInteract.sendErc20Transaction(sender, transaction)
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
                .subscribe(response -> onErc20Sent(transaction, response), this::onErc20Error);
    }

    /**
     * Runs after map, so on success the transaction shown has already been saved with its hash.
     */
    private void onEthSent(Transaction transaction, EthSendTransaction response) throws Exception {
        // A reply carrying an error is shown with that error's message, while failures of the
        // request itself arrive through onEthError.
        if (response == null || response.hasError()) {
            view.showError(response.getError().getMessage());
        } else {
            view.showSent(transaction);
        }
    }

    private void onEthError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onErc20Sent(Transaction transaction, EthSendTransaction response) throws Exception {
        if (response == null || response.hasError()) {
            view.showError(response.getError().getMessage());
        } else {
            view.showSent(transaction);
        }
    }

    private void onErc20Error(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }
}
