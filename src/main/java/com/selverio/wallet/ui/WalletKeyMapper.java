package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;

import io.reactivex.functions.Function;

/**
 * Passes each EthWallet on unchanged, after a call to WalletPresenterImpl.access$4600 with value
 * and the wallet.
 */
public final class WalletKeyMapper implements Function<EthWallet, EthWallet> {

    public final String value;

    public WalletKeyMapper(String value) {
        this.value = value;
    }

    // Lets WalletPresenterImpl handle the wallet, then passes the same wallet on
    @Override
    public final EthWallet apply(EthWallet wallet) throws Exception {
        WalletPresenterImpl.access$4600(this.value, wallet);
        return wallet;
    }
}
