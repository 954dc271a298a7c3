package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;

/**
 * Callbacks for choosing or removing a wallet. Both receive the affected wallet.
 */
public interface WalletActionListener {

    void onWalletChosen(EthWallet wallet);

    void onWalletRemoved(EthWallet wallet);


}
