package com.selverio.wallet.ui;

/**
 * What the main screen asks for when it starts: prices, gas prices, banners, the app config, the
 * pending-transaction check and the node health check.
 */
public interface HomePresenter {

    void loadPrices();

    void loadConfig(String device, String type, String version, String address);

    void loadEthGasPrice();

    void loadBscGasPrice();

    void loadHecoGasPrice();

    void loadBanner();

    void checkNodeStatus();

    void handleTransactions();
}
