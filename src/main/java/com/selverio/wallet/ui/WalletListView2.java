/*
 * Receives wallets and a string-keyed map of BigDecimal balances from WalletPresenter, with a
 * separate error method for each load.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.EthWallet;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface WalletListView2 extends LifecycleProvider {
    void showWallets(List<EthWallet> wallets);

    void showAssets(Map<String, BigDecimal> balances);

    void showWalletsError(String msg);

    void showAssetsError(String msg);
}
