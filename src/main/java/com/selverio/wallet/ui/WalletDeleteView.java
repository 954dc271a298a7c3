/*
 * Receives the outcome of a wallet delete: completion or an error message.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

public interface WalletDeleteView extends LifecycleProvider {

    void onWalletDeleted();

    void onWalletDeleteError(String message);

}
