package com.selverio.wallet.data.interact;

import com.selverio.wallet.data.entity.EthWallet;

import io.reactivex.functions.Function;

/**
 * A stateless pass-through with one shared instance. Each EthWallet is returned as the same object
 * after the CommonInteract call.
 */
public final class WalletSaver implements Function {
    public static final WalletSaver INSTANCE = new WalletSaver();

    private WalletSaver() {}

    @Override
    public final Object apply(Object wallet) throws Exception {
        EthWallet ethWallet = (EthWallet) wallet;
        CommonInteract._lambda$saveWallet$54(ethWallet);
        return ethWallet;
    }
}
