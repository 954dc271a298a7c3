/*
 * Loads one page of all transactions for a wallet through CommonInteract and passes the list, or
 * the failure message, to a TransactionListView2.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.interact.CommonInteract;

import java.util.List;

public class TransactionListPresenter {
    private TransactionListView2 view;

    public TransactionListPresenter(TransactionListView2 view) {
        this.view = view;
    }

    /**
     * This class keeps no paging state; the caller chooses each page.
     */
    public void loadTransactions(EthWallet wallet, int page) {
        CommonInteract.loadAllTransactions(wallet, page)
                .as(view.bindUntilDestroy())
                .subscribe(this::onTransactionsLoaded, this::onTransactionsError);
    }

    private void onTransactionsLoaded(List<Transaction> transactions) throws Exception {
        view.showTransactions(transactions);
    }

    private void onTransactionsError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }
}
