/*
 * Mapping step for a send-transaction stream. It passes the node's reply through unchanged. When
 * the reply is non-null and has no error, it first stamps the captured Transaction with status 0,
 * the returned hash and the current time in seconds, then saves it with DbOperations.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.greendao.db.DbOperations;

import io.reactivex.functions.Function;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

public final class TransactionSaver implements Function<EthSendTransaction, EthSendTransaction> {
    /**
     * Captured at construction; apply updates and stores this same object.
     */
    public final Transaction transaction;

    public TransactionSaver(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public final EthSendTransaction apply(EthSendTransaction result) throws Exception {
        return TransactionSaver.accept(this.transaction, result);
    }

    // Stores the transaction as pending (status 0) once the node accepted it.
    public static final EthSendTransaction accept(Transaction transaction, EthSendTransaction result) throws Exception {
        if(result != null && !result.hasError()) {
            transaction.setStatus(0);
            transaction.setHash(result.getTransactionHash());
            // Integer division turns milliseconds into whole seconds, e.g. 5250 ms becomes 5.
            transaction.setTimeStamp(System.currentTimeMillis() / 1000);
            DbOperations.saveTransaction(transaction);
        }

        return result;
    }
}
