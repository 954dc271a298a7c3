/*
 * Send contract with one method for ETH transfers and one for ERC-20 transfers, each given the
 * sending wallet.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;

public interface TransactionSender {
    void sendEth(EthWallet sender, Transaction transaction);

    void sendErc20(EthWallet sender, Transaction transaction);
}
