/*
 * Display side of EthQueryPresenter: it receives the block number, transaction and receipt, with
 * one error method for the block number and one shared by transaction and receipt.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

import java.math.BigInteger;

import org.web3j.protocol.core.methods.response.Transaction;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

public interface EthQueryView extends LifecycleProvider {

    void showBlockNumber(BigInteger blockNumber);

    void showBlockNumberError(String errMsg);

    void showTransaction(Transaction ethTransaction);

    void showTransactionError(String errMsg);

    /** receipt is null while the transaction is pending; its errors reach showTransactionError. */
    void showTransactionReceipt(TransactionReceipt receipt);
}
