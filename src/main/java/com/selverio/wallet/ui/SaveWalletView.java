/*
 * Display side of SaveWalletPresenter.saveWallet: the saved wallet, or a failure message.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.EthWallet;

public interface SaveWalletView extends LifecycleProvider {

    void showSavedWallet(EthWallet wallet);

    void showSaveError(String msg);
}
