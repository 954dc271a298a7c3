/*
 * Saves a wallet through CommonInteract and reports the stored wallet, or the failure message, to
 * a SaveWalletView. That stream is converted through view.bindUntilDestroy(). registerWallet
 * separately sends device and wallet details to ApiClient.createWallet and only logs the outcome;
 * the view is never told.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.network.ApiClient;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.util.LogUtils;

import io.reactivex.schedulers.Schedulers;

public class SaveWalletPresenter {

    private SaveWalletView view;

    public SaveWalletPresenter(SaveWalletView view) {
        this.view = view;
    }

    private void onWalletSaved(EthWallet wallet) throws Exception {
        view.showSavedWallet(wallet);
    }

    private void onSaveFailed(Throwable e) throws Exception {
        view.showSaveError(e.getMessage());
    }

    public void saveWallet(EthWallet wallet) {
        CommonInteract.saveWallet(wallet).as(view.bindUntilDestroy())
                .subscribe(newWallet -> onWalletSaved(newWallet), e -> onSaveFailed(e));
    }


    public void registerWallet(String deviceId, String model, String walletName, String address) {
        // The subscription is made on the io scheduler, with no observeOn and no bindUntilDestroy.
        // Both callbacks only write to the log: success at info level, a rejected result with its
        // getMsg() text, and a throwable with its message.
        ApiClient.getInstance().createWallet(deviceId, model, walletName, address)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.isOk()) {
                        LogUtils.info("deviceInfo upload success");
                    } else {
                        LogUtils.error(result.getMsg());
                    }
                }, throwable -> {
                    LogUtils.error(throwable.getMessage());
                });
    }

}
