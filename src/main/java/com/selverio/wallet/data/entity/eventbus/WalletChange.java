package com.selverio.wallet.data.entity.eventbus;

/**
 * Posted when a wallet or its coins were added, changed or deleted: wallet lists reload.
 */
public class WalletChange {
}
