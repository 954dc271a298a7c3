package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;

import e.c.f0.o;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

/**
 * Passes the send result on unchanged, after a call to TransferPresenter.access$4600 with the
 * transaction and the result. Errors in the result are not checked here.
 */
public final class TransactionResultMapper implements o {

    public final Transaction transaction;

    public TransactionResultMapper(Transaction transaction) {
        this.transaction = transaction;
    }

    // Lets TransferPresenter handle the result, then passes the same result on
    @Override
    public final Object apply(Object obj) throws Exception {
        // Any input other than an EthSendTransaction throws ClassCastException, which errors the
        // stream.
        EthSendTransaction result = (EthSendTransaction) obj;
        TransferPresenter.access$4600(this.transaction, result);
        return result;
    }
}
