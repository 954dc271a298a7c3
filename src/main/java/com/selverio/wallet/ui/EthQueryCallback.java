/*
 * Requests for block number, transaction and receipt, each against a given net.
 */
package com.selverio.wallet.ui;

public interface EthQueryCallback {

    void loadBlockNumber(int net);

    void loadTransaction(String txId, int net);

    void loadTransactionReceipt(String txId, int net);
}
