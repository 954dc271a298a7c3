/*
 * Checks an address through CommonInteract.checkoutWalletExist and hands the resulting
 * RecoveryWallet to RecoveryView. A reply that is not ok and a failed request both reach
 * onRecoveryError, carrying the server's message or the throwable's.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.RecoveryWallet;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.net.response.Response;

public class RecoveryPresenter {
    private RecoveryView view;

    public RecoveryPresenter(RecoveryView view) {
        this.view = view;
    }

    public void checkWalletExists(String address) {
        CommonInteract.checkoutWalletExist(address)
                .as(view.bindUntilDestroy())
                .subscribe(this::onRecoveryResponse, this::onRecoveryLoadError);
    }

    private void onRecoveryResponse(Response<RecoveryWallet> response) throws Exception {
        if (response.isOk()) {
            // Only an ok reply's data reaches onRecoveryLoaded; its content is passed on
            // unchecked.
            view.onRecoveryLoaded(response.getData());
        } else {
            view.onRecoveryError(response.getMsg());
        }
    }

    private void onRecoveryLoadError(Throwable throwable) throws Exception {
        view.onRecoveryError(throwable.getMessage());
    }
}
