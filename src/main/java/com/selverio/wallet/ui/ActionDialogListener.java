package com.selverio.wallet.ui;

import com.selverio.wallet.config.AppConstants;

/**
 * Wallet creation, password update and import by mnemonic or private key, as requested by the
 * password screen.
 */
public interface ActionDialogListener {

    void importWalletByPrivateKey(String name, String password, String privateKey);
    void updateWalletPassword(String name, String password);
    void importWalletByMnemonic(String name, String password, String mnemonic);
    void createWallet(String name, String password, AppConstants.Language language);
}
