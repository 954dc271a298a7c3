/*
 * Answers LoadCallback requests by running CommonInteract loads and forwarding the results to a
 * WalletListView2, with separate success and error methods for wallets and for assets. The two
 * loads share no state and can run in either order.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.CommonInteract;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Each LoadCallback call starts a different load: loadWallets fetches all wallets, loadWalletAssets
 * fetches assets by wallet.
 */
public class WalletPresenter implements LoadCallback {
    private WalletListView2 view;

    public WalletPresenter(WalletListView2 view) {
        this.view = view;
    }

    @Override
    public void loadWallets() {
        CommonInteract.loadAllWallet()
                .as(view.bindUntilDestroy())
                .subscribe(this::onWalletsLoaded, this::onWalletsError);
    }

    @Override
    public void loadWalletAssets() {
        // Takes no wallet argument, so which wallets are covered is left to
        // CommonInteract.loadAssetByWallet.
        CommonInteract.loadAssetByWallet()
                .as(view.bindUntilDestroy())
                .subscribe(this::onAssetsLoaded, this::onAssetsError);
    }

    private void onWalletsLoaded(List<EthWallet> wallets) throws Exception {
        view.showWallets(wallets);
    }

    private void onWalletsError(Throwable throwable) throws Exception {
        view.showWalletsError(throwable.getMessage());
    }

    private void onAssetsLoaded(Map<String, BigDecimal> assets) throws Exception {
        view.showAssets(assets);
    }

    /**
     * Only the message text is forwarded, and it is null for a Throwable created without one.
     */
    private void onAssetsError(Throwable throwable) throws Exception {
        view.showAssetsError(throwable.getMessage());
    }
}
