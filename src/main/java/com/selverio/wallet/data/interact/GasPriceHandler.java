/*
 * Stateless RxJava mapping step with one shared instance: each EthGas is passed to
 * CommonInteract.saveEthGas, then returned as the same object.
 */
package com.selverio.wallet.data.interact;

import com.selverio.wallet.data.entity.EthGas;

import io.reactivex.functions.Function;

public final class GasPriceHandler implements Function<EthGas, EthGas> {
    public static final GasPriceHandler INSTANCE = new GasPriceHandler();

    private GasPriceHandler() {}

    @Override
    public final EthGas apply(EthGas ethGas) throws Exception {
        CommonInteract.saveEthGas(ethGas);
        return ethGas;
    }
}
