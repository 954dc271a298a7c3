package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;

import e.c.f0.o;

import org.web3j.protocol.core.methods.response.d0;

public final class TransactionDetailMapper implements o {
    public final Transaction transaction;

    public TransactionDetailMapper(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * The input must be a d0 or the cast throws. The same receipt object is returned after the
     * call with the held transaction.
     */
    @Override
    public final Object apply(Object result) throws Exception {
        Transaction transaction = this.transaction;
        d0 receipt = (d0) result;
        WalletConnectPresenter2.access$4600(transaction, receipt);
        return receipt;
    }
}
