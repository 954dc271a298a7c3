package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;

import e.c.f0.o;

import org.web3j.protocol.core.methods.response.d0;

/**
 * Passes the held transaction and each result to TransactionPresenter2.access$4900, then returns
 * that same result.
 */
public final class BscReceiptMapper implements o {
    public final Transaction transaction;

    public BscReceiptMapper(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public final Object apply(Object result) throws Exception {
        Transaction transaction = this.transaction;
        d0 transactionReceipt = (d0) result;
        TransactionPresenter2.access$4900(transaction, (d0) result);
        return transactionReceipt;
    }
}
