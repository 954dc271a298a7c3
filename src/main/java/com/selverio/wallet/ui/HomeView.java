/*
 * Declares display callbacks for the home page's wallets, coin lists, message count and balances,
 * and five error callbacks that each take only a message string. Like the other view interfaces
 * here, it extends LifecycleProvider.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.MessageNum;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * showBalances receives BigDecimal balances keyed by String. Balance
 * failures go to showBalanceError, apart from showWalletAssetError.
 */
public interface HomeView extends LifecycleProvider {

    void showCoinList(List<Coin> list);

    void showMessageNum(MessageNum num);

    void showGroupAssetError(String msg);

    void showCoins(List<Coin> coins);

    void showBalances(Map<String, BigDecimal> balances);

    void showWalletsError(String msg);

    void showMessageNumError(String msg);

    void showBalanceError(String msg);

    void showWalletAssetError(String msg);


    void showWallets(List<EthWallet> wallets);

}
