package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;

import io.reactivex.functions.Function;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

/**
 * Passes the send result on unchanged, after TransactionSaver.accept with the transaction and the
 * result, which stores it as pending when the node accepted it.
 */
public final class TransactionResultMapper implements Function<EthSendTransaction, EthSendTransaction> {

    public final Transaction transaction;

    public TransactionResultMapper(Transaction transaction) {
        this.transaction = transaction;
    }

    // Lets TransactionSaver store the result, then passes the same result on
    @Override
    public final EthSendTransaction apply(EthSendTransaction result) throws Exception {
        TransactionSaver.accept(this.transaction, result);
        return result;
    }
}
