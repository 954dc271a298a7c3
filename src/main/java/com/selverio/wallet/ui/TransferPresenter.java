/*
 * Drives a transfer screen. It loads the wallet's coins, all wallets, balances, gas data and gas
 * estimates through CommonInteract, and sends ERC-20 or plain ETH transactions through
 * EthInteract. Every stream is bound to the TransferView's destroy lifecycle and ends in a success
 * or error method on that view, which is the only state the presenter holds. The ERC-20 send maps
 * the node's reply through TransactionSaver, so an accepted transaction is stored before
 * showSendSuccess runs. The ETH send maps through TransactionResultMapper instead.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.data.interact.EthInteract;
import com.umeng.umcrash.UMCrash;

import java.math.BigDecimal;
import java.util.List;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

public class TransferPresenter {

    private TransferView view;

    public TransferPresenter(TransferView view) {
        this.view = view;
    }

    public void loadLocalCoins(EthWallet wallet) {
        CommonInteract.loadLocalCoins(wallet)
                .as(view.bindUntilDestroy())
                .subscribe(this::onLocalCoinsLoaded, this::onLocalCoinsError);
    }

    private void onLocalCoinsLoaded(List<Coin> coins) throws Exception {
        view.showLocalCoins(coins);
    }

    private void onLocalCoinsError(Throwable throwable) throws Exception {
        view.showLoadError(throwable.getMessage());
    }

    public void loadWallets() {
        CommonInteract.loadAllWallet()
                .as(view.bindUntilDestroy())
                .subscribe(this::onWalletsLoaded, this::onWalletsError);
    }

    private void onWalletsLoaded(List<EthWallet> wallets) throws Exception {
        view.showWallets(wallets);
    }

    private void onWalletsError(Throwable throwable) throws Exception {
        view.showWalletError(throwable.getMessage());
    }

    /**
     * Loads the balance of the given coin itself. Compare loadCoinBalance, which asks for the main
     * coin of the same network.
     */
    public void loadBalance(EthWallet wallet, Coin coin) {
        CommonInteract.loadBalance(coin, wallet)
                .as(view.bindUntilDestroy())
                .subscribe(this::onBalanceLoaded, this::onBalanceError);
    }

    private void onBalanceLoaded(BigDecimal balance) throws Exception {
        view.showBalance(balance);
    }

    private void onBalanceError(Throwable throwable) throws Exception {
        view.showBalanceError(throwable.getMessage());
    }

    /**
     * The estimate arrives as a Long for showEstimatedGas. Its failures go to showEstimateError,
     * which is separate from the showGasError used by loadGas.
     */
    public void estimateGas(Coin coin, Transaction tx) {
        CommonInteract.loadEthEstimateGas(coin, tx)
                .as(view.bindUntilDestroy())
                .subscribe(this::onGasEstimated, this::onGasEstimateError);
    }

    private void onGasEstimated(Long gas) throws Exception {
        view.showEstimatedGas(gas);
    }

    private void onGasEstimateError(Throwable throwable) throws Exception {
        view.showEstimateError(throwable.getMessage());
    }

    public void loadGas() {
        CommonInteract.loadEthGas()
                .as(view.bindUntilDestroy())
                .subscribe(this::onGasLoaded, this::onGasError);
    }

    private void onGasLoaded(EthGas gas) throws Exception {
        view.showGas(gas);
    }

    private void onGasError(Throwable throwable) throws Exception {
        view.showGasError(throwable.getMessage());
    }

    public void loadCoinBalance(Coin coin, EthWallet wallet) {
        // The balance is requested for a fresh Coin that has only isMain set to 1 and the network
        // copied from coin, not for coin itself. The result goes to showCoinBalance rather than
        // showBalance.
        Coin main = new Coin();
        main.setIsMain(1);
        main.setNetwork(coin.getNetwork());
        CommonInteract.loadBalance(main, wallet)
                .as(view.bindUntilDestroy())
                .subscribe(this::onCoinBalanceLoaded, this::onCoinBalanceError);
    }

    private void onCoinBalanceLoaded(BigDecimal balance) throws Exception {
        view.showCoinBalance(balance);
    }

    private void onCoinBalanceError(Throwable throwable) throws Exception {
        view.showCoinBalanceError(throwable.getMessage());
    }

    public void sendErc20Transaction(EthWallet wallet, Transaction tx) {
        // The map step runs TransactionSaver on the reply inside the stream, before the view-bound
        // subscriber sees it. The lambda keeps tx so the success path can hand the same
        // transaction to showSendSuccess.
        EthInteract.sendErc20Transaction(wallet, tx)
                .map(new TransactionSaver(tx))
                .as(this.view.bindUntilDestroy())
                .subscribe(resultAfterSaved -> onErc20TransactionResult(tx, resultAfterSaved), this::onErc20TransferError);
    }

    private void onErc20TransactionResult(Transaction tx, EthSendTransaction resultAfterSaved) throws Exception {
        // A reply that carries an error arrives here as a success value rather than through
        // onErc20TransferError, so its message is read from the reply's error object.
        if(resultAfterSaved == null || resultAfterSaved.hasError()) {
            this.view.showSendFailed(resultAfterSaved.getError().getMessage());
        } else {
            this.view.showSendSuccess(tx);
        }
    }

    private void onErc20TransferError(Throwable throwable) throws Exception {
        // Records the throwable in UMCrash's custom log under the tag sendERC20Transfer before
        // showing its message. The ETH path uses the tag sendNormalTransaction.
        UMCrash.generateCustomLog(throwable, "sendERC20Transfer");
        this.view.showSendFailed(throwable.getMessage());
    }

    public void sendEthTransaction(EthWallet wallet, Transaction tx) {
        // Same shape as sendErc20Transaction, but the reply is mapped through
        // TransactionResultMapper rather than TransactionSaver.
        EthInteract.sendEthTransaction(wallet, tx)
                .map(new TransactionResultMapper(tx))
                .as(this.view.bindUntilDestroy())
                .subscribe(resultAfterSaved -> onEthTransactionResult(tx, resultAfterSaved), this::onEthTransactionError);
    }

    /**
     * An error inside the reply goes to showSendFailed, and any other reply reports tx as sent.
     */
    private void onEthTransactionResult(Transaction tx, EthSendTransaction resultAfterSaved) throws Exception {
        if(resultAfterSaved == null || resultAfterSaved.hasError()) {
            this.view.showSendFailed(resultAfterSaved.getError().getMessage());
        } else {
            this.view.showSendSuccess(tx);
        }
    }

    private void onEthTransactionError(Throwable throwable) throws Exception {
        UMCrash.generateCustomLog(throwable, "sendNormalTransaction");
        this.view.showSendFailed(throwable.getMessage());
    }
}
