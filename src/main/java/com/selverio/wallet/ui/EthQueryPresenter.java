/*
 * Forwards three chain queries from EthQueryCallback to CommonInteract and passes each result, or
 * the error's message, to EthQueryView, with every subscription bound through
 * view.bindUntilDestroy(). Block-number failures go to showBlockNumberError, while transaction and
 * receipt failures share showTransactionError.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.interact.CommonInteract;

import java.math.BigInteger;
import java.util.Optional;

import org.web3j.protocol.core.methods.response.Transaction;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

public class EthQueryPresenter implements EthQueryCallback {

    private EthQueryView view;

    public EthQueryPresenter(EthQueryView view) {
        this.view = view;
    }

    @Override
    public void loadBlockNumber(int net) {
        CommonInteract.ethBlockNumber(net)
                .as(view.bindUntilDestroy())
                .subscribe(this::handleBlockNumber, this::handleBlockNumberError);
    }

    private void handleBlockNumber(BigInteger blockNumber) throws Exception {
        view.showBlockNumber(blockNumber);
    }

    private void handleBlockNumberError(Throwable e) throws Exception {
        view.showBlockNumberError(e.getMessage());
    }

    @Override
    public void loadTransaction(String txId, int net) {
        CommonInteract.loadTransactionByTxId(txId, net)
                .as(view.bindUntilDestroy())
                .subscribe(this::handleTransaction, this::handleTransactionError);
    }

    private void handleTransaction(Transaction transaction) throws Exception {
        view.showTransaction(transaction);
    }

    @Override
    public void loadTransactionReceipt(String txId, int net) {
        // Errors reuse handleTransactionError, so the callback alone does not tell a receipt
        // failure from a transaction failure.
        CommonInteract.loadTransactionReceipt(txId, net)
                .as(view.bindUntilDestroy())
                .subscribe(this::handleTransactionReceipt, this::handleTransactionError);
    }

    private void handleTransactionReceipt(Optional<TransactionReceipt> receipt) throws Exception {
        // An empty Optional becomes null, which the view reads as a pending transaction.
        view.showTransactionReceipt(receipt.orElse(null));
    }

    private void handleTransactionError(Throwable e) throws Exception {
        view.showTransactionError(e.getMessage());
    }
}
