package com.selverio.wallet.data.entity.eventbus;

/**
 * Posted when the coins of a wallet were saved: screens showing them reload.
 */
public class CoinChangeEvent {

    public final String walletName;

    public CoinChangeEvent(String walletName) {
        this.walletName = walletName;
    }
}
