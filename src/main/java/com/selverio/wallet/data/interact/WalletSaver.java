package com.selverio.wallet.data.interact;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;

import io.reactivex.functions.Function;

/**
 * A stateless pass-through with one shared instance. Each EthWallet is returned as the same object
 * after it is stored, backed up.
 */
public final class WalletSaver implements Function<EthWallet, EthWallet> {
    public static final WalletSaver INSTANCE = new WalletSaver();

    private WalletSaver() {}

    @Override
    public final EthWallet apply(EthWallet ethWallet) throws Exception {
        // Saved from the backup screens, once the user has retyped the mnemonic or the key.
        ethWallet.setIsBackup(true);
        DbOperations.saveWallet(ethWallet);
        return ethWallet;
    }
}
