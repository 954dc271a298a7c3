package com.selverio.wallet.data.interact;

import com.selverio.wallet.data.entity.Coin;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * A stateless pass-through with one shared instance. The asset list is returned as the same object
 * after CommonInteract has read and stored its balances.
 */
public final class AllAssetLoader implements Function<List<Coin>, List<Coin>> {
    public static final AllAssetLoader INSTANCE = new AllAssetLoader();

    private AllAssetLoader() {}

    @Override
    public final List<Coin> apply(List<Coin> list) throws Exception {
        CommonInteract.loadAssetBalances(list);
        return list;
    }
}
