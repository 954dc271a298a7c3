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
 * failures go to showBalanceError, apart from showMessage.
 */
public interface HomeView extends LifecycleProvider {

    void showCoinList(List<Coin> list);

    void showMessageNum(MessageNum num);

    void showPrice(String price);

    void showCoins(List<Coin> coins);

    void showBalances(Map<String, BigDecimal> balances);

    void showAddress(String address);

    void showTotal(String total);

    void showBalanceError(String msg);

    void showMessage(String msg);


    void showWallets(List<EthWallet> wallets);

}
