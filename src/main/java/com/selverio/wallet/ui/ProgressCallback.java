package com.selverio.wallet.ui;

/**
 * Loads a page of supported coins, and then starts the countdown.
 */
public interface ProgressCallback {

    void loadSupportedCoins(int page);

    void startCountdown();
}
