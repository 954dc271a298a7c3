/*
 * Screen contract for TransferPresenter: a success method and a message-taking error method for
 * each load, plus the send outcomes. showLoadError covers the local coin load, showCoinBalance the
 * main-coin balance, and showSendFailed both error replies and stream errors from either send
 * path.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;

import java.math.BigDecimal;
import java.util.List;

public interface TransferView extends LifecycleProvider {

    void showLocalCoins(List<Coin> coins);

    void showWallets(List<EthWallet> wallets);

    void showWalletError(String message);

    void showBalance(BigDecimal balance);

    void showBalanceError(String message);

    void showEstimatedGas(Long gas);

    void showEstimateError(String message);

    void showGas(EthGas gas);

    void showGasError(String message);

    void showCoinBalance(BigDecimal balance);

    void showCoinBalanceError(String message);

    void showSendSuccess(Transaction transaction);

    void showSendFailed(String message);

    void showLoadError(String message);
}
