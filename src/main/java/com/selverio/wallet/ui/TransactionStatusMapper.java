/*
 * Serves as a map step after a transaction is sent. When the node accepted the transaction, this
 * step stores it locally with its hash and a timestamp. The result is then passed on unchanged, so
 * later steps still see it.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.greendao.db.DbOperations;

import io.reactivex.functions.Function;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

public final class TransactionStatusMapper implements Function<EthSendTransaction, EthSendTransaction> {

    public final Transaction transaction;

    public TransactionStatusMapper(Transaction transaction) {
        this.transaction = transaction;
    }

    // Stores the sent transaction with its hash when the node accepted it
    @Override
    public final EthSendTransaction apply(EthSendTransaction result) throws Exception {
        // A null or error result skips the save but is still returned.
        if (!(result == null || result.hasError())) {
            // The status is set before the save, so the stored row carries it.
            transaction.setStatus(0);
            transaction.setHash(result.getTransactionHash());
            // Stores the time in whole seconds: 12345 ms becomes 12.
            transaction.setTimeStamp(System.currentTimeMillis() / 1000);
            DbOperations.saveTransaction(transaction);
        }
        return result;
    }
}
