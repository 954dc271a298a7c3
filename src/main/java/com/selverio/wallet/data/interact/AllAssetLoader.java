package com.selverio.wallet.data.interact;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * A stateless pass-through with one shared instance. The asset list is returned as the same object
 * after CommonInteract has read and stored its balances.
 */
public final class AllAssetLoader implements Function {
    public static final AllAssetLoader INSTANCE = new AllAssetLoader();

    private AllAssetLoader() {}

    @Override
    public final Object apply(Object allAsset) throws Exception {
        List list = (List) allAsset;
        CommonInteract.loadAssetBalances(list);
        return list;
    }
}
