/*
 * View side of TransactionListPresenter: receives a page of transactions or an error message, and
 * supplies the lifecycle binding.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Transaction;

import java.util.List;

public interface TransactionListView2 extends LifecycleProvider {

    void showTransactions(List<Transaction> transactions);

    void showError(String message);
}
