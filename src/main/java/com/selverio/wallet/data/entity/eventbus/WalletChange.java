package com.selverio.wallet.data.entity.eventbus;

/**
 * Posted when wallets are added, changed or removed, so the screens that list them reload.
 */
public class WalletChange {
}
