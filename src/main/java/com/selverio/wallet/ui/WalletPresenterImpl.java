/*
 * Carries out the wallet actions of ActionDialogListener (create, import by mnemonic or private
 * key, password update) through EthInteract and reports each result to a WalletView. Each action
 * subscribes on the io scheduler, delivers on the main thread, is converted through
 * view.bindUntilDestroy(), and ends in a handler that calls showWallet or showError with the
 * failure message. The two imports pass the wallet through WalletKeyMapper or WalletNameMapper
 * first. copyMainCoins is a separate static helper that copies stored native-chain coins to a
 * named wallet.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.greendao.db.DbOperations;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WalletPresenterImpl implements ActionDialogListener {

    /**
     * Receives every outcome; the constructor sets it and nothing in this class replaces it.
     */
    private WalletView view;

    public WalletPresenterImpl(WalletView view) {
        this.view = view;
    }

    @Override
    public void createWallet(String name, String password, AppConstants.Language language) {
        // The name, password and language are passed unchanged to EthInteract.createWallet.
        EthInteract.createWallet(name, password, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(wallet -> onWalletCreated(wallet), e -> onCreateFailed(e));
    }

    private void onWalletCreated(EthWallet wallet) throws Exception {
        view.showWallet(wallet);
    }

    private void onCreateFailed(Throwable e) throws Exception {
        view.showError(e.getMessage());
    }

    @Override
    public void importWalletByMnemonic(String name, String password, String mnemonic) {
        // The mapper built from the wallet name runs on the imported wallet before delivery, and
        // exceptions it throws reach onImportFailed.
        EthInteract.importWalletByMnemonic(name, password, mnemonic)
                .map(new WalletKeyMapper(name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(wallet -> onWalletImported(wallet), e -> onImportFailed(e));
    }

    private void onWalletImported(EthWallet wallet) throws Exception {
        view.showWallet(wallet);
    }

    private void onImportFailed(Throwable e) throws Exception {
        view.showError(e.getMessage());
    }

    @Override
    public void importWalletByPrivateKey(String name, String password, String privateKey) {
        // Same flow as the mnemonic import, but the wallet is mapped through a WalletNameMapper
        // built from the name.
        EthInteract.importWalletByPrivateKey(name, password, privateKey)
                .map(new WalletNameMapper(name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(wallet -> onPrivateKeyImported(wallet), e -> onPrivateKeyImportFailed(e));
    }

    /**
     * Only the message reaches the view, as in the other failure handlers.
     */
    private void onPrivateKeyImportFailed(Throwable e) throws Exception {
        view.showError(e.getMessage());
    }

    private void onPrivateKeyImported(EthWallet wallet) throws Exception {
        view.showWallet(wallet);

    }

    @Override
    public void updateWalletPassword(String name, String password) {
        // The wallet is already stored with its coins, so only its password changes.
        EthInteract.updateWallet(name, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(wallet -> onWalletUpdated(wallet), e -> onUpdateFailed(e));
    }

    /**
     * The wallet emitted by EthInteract.updateWallet is shown as returned.
     */
    private void onWalletUpdated(EthWallet wallet) throws Exception {
        view.showWallet(wallet);
    }

    private void onUpdateFailed(Throwable e) throws Exception {
        view.showError(e.getMessage());
    }

    // Copies the main-chain coins into the given wallet as new records.
    static EthWallet copyMainCoins(String walletName, EthWallet wallet) throws Exception {
        // The coins returned are changed in place below, so these objects themselves are handed to
        // insertCoins.
        List<Coin> coins = DbOperations.findOrphanCoins();
        if (coins != null && !coins.isEmpty()) {
            List<Coin> mainCoins = new ArrayList<>();
            for (Coin coin : coins) {
                // A coin is kept only when its name equals, ignoring case, the name of one of the
                // four chain types ETHEREUM, QKI, HECO or BSC; any other coin is skipped.
                if (!coin.getName().equalsIgnoreCase(AppConstants.ChainType.ETHEREUM.getName())
                        && !coin.getName().equalsIgnoreCase(AppConstants.ChainType.QKI.getName())
                        && !coin.getName().equalsIgnoreCase(AppConstants.ChainType.HECO.getName())
                        && !coin.getName().equalsIgnoreCase(AppConstants.ChainType.BSC.getName())) {
                    continue;
                }
                // The id is cleared and the contract emptied before the wallet name is set, so no
                // copy carries the source row's id.
                coin.setId(null);
                coin.setContract("");
                coin.setWalletName(walletName);
                mainCoins.add(coin);
            }
            // Called even when no coin matched, with an empty list; a null or empty store result
            // skips it.
            DbOperations.insertCoins(mainCoins);
        }
        // The wallet argument is returned unchanged; only the store is affected.
        return wallet;
    }

}
