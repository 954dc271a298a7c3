/*
 * An RxJava mapping step that hands each EthSendTransaction, together with the Transaction given
 * at construction, to TransactionSaver.accept and passes the result on unchanged. Storing the
 * record thus happens inside the stream, and an exception from accept fails the stream.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;

import io.reactivex.functions.Function;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

public final class TransactionDetailMapper implements Function<EthSendTransaction, EthSendTransaction> {
    public final Transaction transaction;

    public TransactionDetailMapper(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * The same result object is returned after TransactionSaver.accept has stored the held
     * transaction.
     */
    @Override
    public final EthSendTransaction apply(EthSendTransaction result) throws Exception {
        TransactionSaver.accept(transaction, result);
        return result;
    }
}
