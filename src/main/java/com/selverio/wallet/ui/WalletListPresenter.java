/*
 * Loads every stored wallet through CommonInteract.loadAllWallet and hands either the list or the
 * failure's message to WalletListView.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.CommonInteract;

import java.util.List;

public class WalletListPresenter {
    private WalletListView view;

    public WalletListPresenter(WalletListView view) {
        this.view = view;
    }

    public void loadAllWallets() {
        // Bound with bindUntilDestroy; each call starts a new load.
        CommonInteract.loadAllWallet()
                .as(view.bindUntilDestroy())
                .subscribe(this::onWalletsLoaded, this::onWalletsLoadError);
    }

    private void onWalletsLoaded(List<EthWallet> ethWallets) throws Exception {
        view.onWalletsLoaded(ethWallets);
    }

    private void onWalletsLoadError(Throwable throwable) throws Exception {
        view.onWalletsError(throwable.getMessage());
    }
}
