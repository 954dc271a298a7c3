/*
 * Screen contract for a transaction list: it receives the loaded transactions or an error message,
 * with lifecycle binding from LifecycleProvider.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Transaction;

import java.util.List;

public interface TransactionListView extends LifecycleProvider {

    void showTransactions(List<Transaction> transactionList);

    void showError(String errMsg);
}
