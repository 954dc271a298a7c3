package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;

import io.reactivex.functions.Function;

/**
 * Passes each EthWallet on unchanged, after a call to WalletPresenterImpl.copyMainCoins with walletName
 * and the wallet.
 */
public final class WalletAddressMapper implements Function<EthWallet, EthWallet> {

    public final String walletName;

    public WalletAddressMapper(String walletName) {
        this.walletName = walletName;
    }

    // Lets WalletPresenterImpl handle the wallet, then passes the same wallet on
    @Override
    public final EthWallet apply(EthWallet wallet) throws Exception {
        WalletPresenterImpl.copyMainCoins(this.walletName, wallet);
        return wallet;
    }
}
