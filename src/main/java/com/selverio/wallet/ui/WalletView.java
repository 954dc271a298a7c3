/*
 * Receives WalletPresenterImpl results: the created, imported or updated wallet, or an error
 * message.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.EthWallet;

public interface WalletView extends LifecycleProvider {

    void showWallet(EthWallet wallet);

    void showError(String msg);

}
