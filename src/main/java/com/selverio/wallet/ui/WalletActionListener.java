package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;

/**
 * Loads a wallet's coins, either as stored or with their balances read from the chains now.
 */
public interface WalletActionListener {

    void refreshCoinBalances(EthWallet wallet);

    void loadStoredCoins(EthWallet wallet);


}
