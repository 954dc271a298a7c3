/*
 * Deletes one wallet through CommonInteract with the stream bound to the view's destroy lifecycle.
 * Completion calls onWalletDeleted, and a failure passes the error's message to
 * onWalletDeleteError.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.CommonInteract;

public class WalletDeletePresenter {

    private WalletDeleteView view;

    public WalletDeletePresenter(WalletDeleteView view) {
        this.view = view;
    }

    public void deleteWallet(EthWallet wallet) {
        CommonInteract.deleteWallet(wallet)
                .as(this.view.bindUntilDestroy())
                .subscribe(this::onWalletDeleted, this::onWalletDeleteError);
    }

    /**
     * The delete stream emits no value, so success only signals completion.
     */
    private void onWalletDeleted() throws Exception {
        this.view.onWalletDeleted();
    }

    private void onWalletDeleteError(Throwable throwable) throws Exception {
        this.view.onWalletDeleteError(throwable.getMessage());
    }
}
