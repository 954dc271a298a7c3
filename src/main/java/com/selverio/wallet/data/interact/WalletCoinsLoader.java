/*
 * RxJava mapping step bound to one wallet: each coin list is handed with that wallet to
 * CommonInteract.loadBalances, then the same list object is returned. Unlike the shared
 * AllAssetLoader, each instance holds its own wallet, set once in the constructor.
 */
package com.selverio.wallet.data.interact;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;

import io.reactivex.functions.Function;

import java.util.List;

public final class WalletCoinsLoader implements Function<List<Coin>, List<Coin>> {
    public final EthWallet wallet;

    public WalletCoinsLoader(EthWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public final List<Coin> apply(List<Coin> list) throws Exception {
        CommonInteract.loadBalances(wallet, list);
        return list;
    }
}
