package com.selverio.wallet.ui;

/**
 * Loads the wallet list and each wallet's assets. Neither call takes or returns data.
 */
public interface LoadCallback {

    void loadWallets();

    void loadWalletAssets();
}
