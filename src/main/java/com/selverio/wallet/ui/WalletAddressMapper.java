package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.EthWallet;

import e.c.f0.o;

/**
 * Passes each EthWallet on unchanged, after a call to WalletPresenterImpl.access$6200 with value
 * and the wallet.
 */
public final class WalletAddressMapper implements o {

    public final String value;

    public WalletAddressMapper(String value) {
        this.value = value;
    }

    // Lets WalletPresenterImpl handle the wallet, then passes the same wallet on
    @Override
    public final Object apply(Object obj) throws Exception {
        // Any input other than an EthWallet throws ClassCastException, which errors the stream.
        EthWallet wallet = (EthWallet) obj;
        WalletPresenterImpl.access$6200(this.value, wallet);
        return wallet;
    }
}
