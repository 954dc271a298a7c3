package com.selverio.wallet.data.interact;

import com.selverio.wallet.data.entity.EthWallet;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Keeps the wallet given at construction. The coin list is returned as the same object after the
 * CommonInteract call with that wallet.
 */
public final class WalletCoinsLoader implements Function {
    public final EthWallet wallet;

    public WalletCoinsLoader(EthWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public final Object apply(Object coinList) throws Exception {
        EthWallet wallet = this.wallet;
        List list = (List) coinList;
        CommonInteract._lambda$loadCoinsByWallet$13(wallet, list);
        return list;
    }
}
