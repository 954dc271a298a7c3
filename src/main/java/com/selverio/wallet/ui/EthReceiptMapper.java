package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Transaction;

import io.reactivex.functions.Function;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

/**
 * Passes the held transaction and each result to TransactionSaver.accept, then returns
 * that same result.
 */
public final class EthReceiptMapper implements Function<EthSendTransaction, EthSendTransaction> {
    public final Transaction transaction;

    public EthReceiptMapper(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public final EthSendTransaction apply(EthSendTransaction result) throws Exception {
        TransactionSaver.accept(transaction, result);
        return result;
    }
}
