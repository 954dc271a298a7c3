/*
 * Runs the home screen's asset, wallet and message-count loads through CommonInteract and hands
 * each result or error message to a matching HomeView method. Every public method starts one
 * reactive stream, binds it to the view's destroy lifecycle with bindUntilDestroy, and subscribes
 * a private success handler and a private error handler. The view passed to the constructor is the
 * only state, and every callback reports to it. groupAssets and calcWalletAssets take a coin list
 * from the caller rather than loading one.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.MessageNum;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.net.response.Response;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class AssetModelImpl implements HomeCallback {

    /**
     * Set once in the constructor; every stream binds to its lifecycle and every handler reports
     * to it.
     */
    private HomeView view;

    public AssetModelImpl(HomeView view) {
        this.view = view;
    }

    /**
     * Loads local assets. Both this path and loadAllAssets end in showCoinList, and both report
     * failures through showBalanceError.
     */
    @Override
    public void loadLocalAssets() {
        // Binding through view.bindUntilDestroy() ties the stream's lifetime to the view, and the
        // two method references split the outcome between the success and error handlers below.
        CommonInteract.loadLocalAllAsset()
                .as(view.bindUntilDestroy())
                .subscribe(this::onLocalAssetLoaded, this::onLocalAssetError);
    }

    /**
     * Loads every wallet; a failure message goes to view.showWalletsError.
     */
    @Override
    public void loadWallets() {
        CommonInteract.loadAllWallet()
                .as(view.bindUntilDestroy())
                .subscribe(this::onWalletsLoaded, this::onWalletsError);
    }

    private void onWalletsLoaded(List<EthWallet> wallets) throws Exception {
        view.showWallets(wallets);
    }

    private void onWalletsError(Throwable throwable) throws Exception {
        view.showWalletsError(throwable.getMessage());
    }

    /**
     * Same shape as loadLocalAssets, except that onAllAssetLoaded logs every coin before the list
     * reaches the view.
     */
    @Override
    public void loadAllAssets() {
        CommonInteract.loadAllAsset()
                .as(view.bindUntilDestroy())
                .subscribe(this::onAllAssetLoaded, this::onAllAssetError);
    }

    private void onLocalAssetLoaded(List<Coin> coins) throws Exception {
        view.showCoinList(coins);
    }

    private void onLocalAssetError(Throwable throwable) throws Exception {
        view.showBalanceError(throwable.getMessage());
    }

    /**
     * Writes one log line per coin with its wallet name, coin name and balance, then shows the
     * whole list. An empty list logs nothing but still calls showCoinList.
     */
    private void onAllAssetLoaded(List<Coin> coins) throws Exception {
        for(Coin coin : coins) {
            LogUtils.log("walletName = " + coin.getWalletName() + ", coin = " + coin.getName() + ", balance = " + coin.getBalance());
        }
        view.showCoinList(coins);
    }

    private void onAllAssetError(Throwable throwable) throws Exception {
        view.showBalanceError(throwable.getMessage());
    }

    /**
     * Groups the given coins with calcGroupAsset; a failure message goes to view.showGroupAssetError.
     */
    @Override
    public void groupAssets(List<Coin> coins) {
        CommonInteract.calcGroupAsset(coins)
                .as(view.bindUntilDestroy())
                .subscribe(this::onGroupAssetLoaded, this::onGroupAssetError);
    }

    /**
     * Grouped results go to showCoins, not to the showCoinList used by the two load paths.
     */
    private void onGroupAssetLoaded(List<Coin> coins) throws Exception {
        view.showCoins(coins);
    }

    private void onGroupAssetError(Throwable throwable) throws Exception {
        view.showGroupAssetError(throwable.getMessage());
    }

    /**
     * Receives the map built by calcWalletAsset and passes it unchanged to showBalances.
     */
    private void onWalletAssetLoaded(Map<String, BigDecimal> data) throws Exception {
        view.showBalances(data);
    }

    private void onWalletAssetError(Throwable throwable) throws Exception {
        view.showWalletAssetError(throwable.getMessage());
    }

    /**
     * Computes per-wallet totals as a map keyed by string; a failure message goes to
     * view.showWalletAssetError.
     */
    @Override
    public void calcWalletAssets(List<Coin> coins) {
        CommonInteract.calcWalletAsset(coins)
                .as(view.bindUntilDestroy())
                .subscribe(this::onWalletAssetLoaded, this::onWalletAssetError);
    }

    /**
     * Takes a device id and loads its message count.
     */
    @Override
    public void loadMessageNum(String deviceId) {
        CommonInteract.loadMessageNum(deviceId)
                .as(view.bindUntilDestroy())
                .subscribe(this::onMessageNumLoaded, this::onMessageNumError);
    }

    /**
     * The Response wrapper carries server-side failure inside a successful emission, so this
     * success handler must still branch on isOk before using getData.
     */
    private void onMessageNumLoaded(Response<MessageNum> response) throws Exception {
        // A non-OK response passes the server msg to showMessageNumError, just as a transport error passes
        // its message.
        if(response.isOk()) {
            view.showMessageNum(response.getData());
        } else {
            view.showMessageNumError(response.getMsg());
        }
    }

    private void onMessageNumError(Throwable throwable) throws Exception {
        view.showMessageNumError(throwable.getMessage());
    }
}
