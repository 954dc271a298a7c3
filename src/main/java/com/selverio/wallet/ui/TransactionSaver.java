package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.greendao.db.DbOperations;

import e.c.f0.o;

import org.web3j.protocol.core.methods.response.d0;

/**
 * Maps a send result to itself, saving the transaction first when the result is present and has no
 * error.
 */
public final class TransactionSaver implements o {
    public final Transaction transaction;

    public TransactionSaver(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public final Object apply(Object result) throws Exception {
        return TransactionSaver.accept(this.transaction, (d0) result);
    }

    // Stores the transaction as pending (status 0) once the node accepted it.
    public static final d0 accept(Transaction transaction, d0 result) throws Exception {
        // A null or errored result is returned without saving, so the caller decides how to report
        // the failure.
        if(result != null && !result.hasError()) {
            transaction.setStatus(0);
            transaction.setHash(result.getTransactionHash());
            // Stored in whole seconds, e.g. 12345 ms becomes 12.
            transaction.setTimeStamp(System.currentTimeMillis() / 1000);
            DbOperations.saveTransaction(transaction);
        }

        return result;
    }
}
