/*
 * Receives the outcome of a send: the sent transaction, or an error message.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Transaction;

public interface TransactionView extends LifecycleProvider {

    void showSent(Transaction transaction);

    void showError(String message);
}
