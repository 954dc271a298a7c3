/*
 * Loads and saves the coins stored under a wallet name through CommonInteract, and passes each
 * outcome to CoinView. Both chains are bound with the view's bindUntilDestroy. A failure reaches
 * the view only as the throwable's message, which can be null.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.interact.CommonInteract;

import java.util.List;

public class CoinPresenter {
    private CoinView view;

    public CoinPresenter(CoinView view) {
        this.view = view;
    }

    public void loadCoinsByName(String walletName) {
        // Each success delivers the whole coin list in a single onCoinsLoaded call.
        CommonInteract.loadAllCoinsByName(walletName)
                .as(view.bindUntilDestroy())
                .subscribe(this::onCoinsLoaded, this::onCoinsLoadError);
    }

    private void onCoinsLoaded(List<Coin> coins) throws Exception {
        view.onCoinsLoaded(coins);
    }

    private void onCoinsLoadError(Throwable throwable) throws Exception {
        view.onCoinsLoadError(throwable.getMessage());
    }

    public void saveCoins(List<Coin> coins, String walletName) {
        // The save completes without a value, which is why onCoinsSaved takes no argument.
        CommonInteract.saveCoins(coins, walletName)
                .as(view.bindUntilDestroy())
                .subscribe(this::onCoinsSaved, this::onCoinsSaveError);
    }

    private void onCoinsSaved() throws Exception {
        view.onCoinsSaved();
    }

    private void onCoinsSaveError(Throwable throwable) throws Exception {
        view.onCoinsSaveError(throwable.getMessage());
    }
}
