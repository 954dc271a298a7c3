package com.selverio.wallet.greendao.db;

import android.text.TextUtils;

import com.selverio.wallet.App;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.DAppOpenHistory;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.service.EthService;

import java.util.List;

/**
 * Static helpers over the DAOs reached through App.getDaoSession(). None of them keeps a DAO
 * reference between calls.
 */
public class DbOperations {

    public static List<DApp> loadAllDApps() {
        return App.getDaoSession().getDAppDao().A();
    }

    /**
     * Same shape as findNetTransactions, except that IsMain is 0 here rather than 1 and the second
     * filter is ContractAddress rather than NetName.
     */
    public static List<Transaction> findTokenTransactions(String address, String contract) {
        return App.getDaoSession().getTransactionDao().I()
                .p(TransactionDao.Properties.From.a(address), TransactionDao.Properties.To.a(address))
                .o(TransactionDao.Properties.IsMain.a(0), TransactionDao.Properties.ContractAddress.a(contract))
                .n(TransactionDao.Properties.TimeStamp)
                .c()
                .d();
    }

    public static EthGas loadEthGas() {
        List<EthGas> ethGasList = App.getDaoSession().getEthGasDao().A();
        // Needs at least one stored EthGas row. On an empty list get(0) throws
        // IndexOutOfBoundsException.
        return ethGasList.get(0);
    }

    public static List<DApp> loadFavoriteDApps() {
        return App.getDaoSession().getDAppDao().I()
                .o(DAppDao.Properties.Is_favorite.a(1))
                .n(DAppDao.Properties.Update_time)
                .c()
                .d();
    }

    public static List<DApp> loadDeletedDApps(int size) {
        // A size of 0 or less takes the second branch. That branch applies no j(size) and tests
        // Update_time with e(0) instead of b().
        if (size > 0) {
            return App.getDaoSession().getDAppDao().I()
                    .o(DAppDao.Properties.Is_delete.e(1),
                            DAppDao.Properties.Update_time.b())
                    .n(DAppDao.Properties.Update_time)
                    .j(size)
                    .c()
                    .d();
        } else {
            return App.getDaoSession().getDAppDao().I()
                    .o(DAppDao.Properties.Is_delete.e(1),
                            DAppDao.Properties.Update_time.e(0))
                    .n(DAppDao.Properties.Update_time)
                    .c()
                    .d();
        }
    }

    /**
     * Same shape as findTokenTransactions, with IsMain 1 and a NetName filter in place of
     * ContractAddress.
     */
    public static List<Transaction> findNetTransactions(String address, String netName) {
        return App.getDaoSession().getTransactionDao().I()
                .p(TransactionDao.Properties.From.a(address), TransactionDao.Properties.To.a(address))
                .o(TransactionDao.Properties.IsMain.a(1), TransactionDao.Properties.NetName.a(netName))
                .n(TransactionDao.Properties.TimeStamp)
                .c()
                .d();
    }

    public static List<DAppOpenHistory> findDAppOpenHistoryByUrl(String url) {
        return App.getDaoSession().getDAppOpenHistoryDao().I()
                .o(DAppOpenHistoryDao.Properties.Url.a(url))
                .c()
                .d();
    }

    public static EthWallet findEthWalletByName(String walletName) {
        return App.getDaoSession().getEthWalletDao().I()
                .o(EthWalletDao.Properties.Name.a(walletName))
                .c()
                .e();
    }

    public static long insertCoin(Coin coin) {
        return App.getDaoSession().getCoinDao().t(coin);
    }

    public static void saveCoins(List<Coin> coins) {
        App.getDaoSession().getCoinDao().w(coins);
    }

    public static void saveEthGas(EthGas ethGas) {
        App.getDaoSession().getEthGasDao().v(ethGas);
    }

    public static void saveDAppOpenHistory(DAppOpenHistory appOpenHistory) {
        // The single record is passed as a one-element array.
        App.getDaoSession().getDAppOpenHistoryDao().y(new DAppOpenHistory[]{appOpenHistory});
    }

    public static void savePrices(List<Price> prices) {
        App.getDaoSession().getPriceDao().w(prices);
    }

    public static void saveTransaction(Transaction ts) {
        App.getDaoSession().getTransactionDao().v(ts);
    }

    public static EthWallet findWalletByMnemonic(String mnemonic) {
        // Matches on the address EthService derives, not on the wallet name, so a wallet stored
        // under any name is found from its mnemonic.
        String address = EthService.generateAddressByMnemonic(mnemonic);
        return App.getDaoSession().getEthWalletDao().I()
                .o(EthWalletDao.Properties.Address.a(address))
                .c()
                .e();
    }

    public static EthWallet findWalletByPrivateKey(String key) {
        // Same lookup as findWalletByMnemonic, with the address derived from the private key
        // instead.
        String address = EthService.generateAddressByPrivateKey(key);
        return App.getDaoSession().getEthWalletDao().I()
                .o(EthWalletDao.Properties.Address.a(address))
                .c()
                .e();
    }

    public static void saveContact(Contact contact) {
        App.getDaoSession().getContactDao().L(contact);
    }

    public static void saveWallet(EthWallet wallet) {
        App.getDaoSession().getEthWalletDao().L(wallet);
    }

    public static void clearBanners() {
        App.getDaoSession().getBannerDao().g();
    }

    public static void clearEthGas() {
        App.getDaoSession().getEthGasDao().g();
    }

    public static void deleteCoin(Coin coin) {
        App.getDaoSession().getCoinDao().f(coin);
    }

    public static void deleteCoins(List<Coin> coins) {
        App.getDaoSession().getCoinDao().j(coins);
    }

    public static void deleteCoinsByWallet(String walletName) {
        // Deletes exactly the coins that findCoinsByWallet returns for this name, so the same Sort
        // ordering and filter apply.
        List<Coin> coins = findCoinsByWallet(walletName);
        App.getDaoSession().getCoinDao().j(coins);
    }

    public static void deleteContact(Contact contact) {
        App.getDaoSession().getContactDao().f(contact);
    }

    public static void deleteTransaction(Transaction transaction) {
        App.getDaoSession().getTransactionDao().f(transaction);
    }

    public static void deleteEthWallet(EthWallet wallet) {
        App.getDaoSession().getEthWalletDao().f(wallet);
    }

    public static void saveBanners(List<Banner> banners) {
        App.getDaoSession().getBannerDao().w(banners);
    }

    public static long insertContact(Contact c) {
        return App.getDaoSession().getContactDao().t(c);
    }

    public static void saveDApp(DApp dApp) {
        App.getDaoSession().getDAppDao().v(dApp);
    }

    public static void saveDApps(List<DApp> dAppList) {
        App.getDaoSession().getDAppDao().w(dAppList);
    }

    public static void insertEthWallet(EthWallet wallet) {
        App.getDaoSession().getEthWalletDao().t(wallet);
    }

    public static boolean hasEthWallet(String walletName) {
        List<EthWallet> wallets = App.getDaoSession().getEthWalletDao().I()
                .o(EthWalletDao.Properties.Name.d(walletName))
                .k();
        // A null result and an empty list both count as no wallet.
        return wallets != null && !wallets.isEmpty();
    }

    public static List<Coin> loadAllCoins() {
        return App.getDaoSession().getCoinDao().A();
    }

    public static List<Contact> loadAllContacts() {
        return App.getDaoSession().getContactDao().A();
    }

    public static List<Price> loadAllPrices() {
        return App.getDaoSession().getPriceDao().A();
    }

    public static List<Transaction> loadAllTransactions() {
        return App.getDaoSession().getTransactionDao().A();
    }

    public static List<EthWallet> loadAllEthWallets() {
        return App.getDaoSession().getEthWalletDao().A();
    }

    public static List<Banner> loadAllBanners() {
        return App.getDaoSession().getBannerDao().A();
    }

    public static List<Coin> findCoins(String walletName, String symbol, String exist) {
        return App.getDaoSession().getCoinDao().I()
                .o(CoinDao.Properties.WalletName.a(walletName),
                        CoinDao.Properties.Name.a(symbol),
                        CoinDao.Properties.Contract.d(exist))
                .n(CoinDao.Properties.Sort)
                .c()
                .d();
    }

    public static List<Coin> findCoinsByWallet(String walletName) {
        return App.getDaoSession().getCoinDao().I()
                .o(CoinDao.Properties.WalletName.a(walletName))
                .n(CoinDao.Properties.Sort)
                .c()
                .d();
    }

    public static List<Coin> findActiveCoins(String walletName) {
        return App.getDaoSession().getCoinDao().I()
                .o(CoinDao.Properties.WalletName.a(walletName),
                        CoinDao.Properties.IsActive.a(1))
                .n(CoinDao.Properties.Sort)
                .c()
                .d();
    }

    public static List<Coin> findCustomizedCoins(String walletName) {
        return App.getDaoSession().getCoinDao().I()
                .o(CoinDao.Properties.WalletName.a(walletName),
                        CoinDao.Properties.IsCustomize.a(1))
                .n(CoinDao.Properties.Sort)
                .c()
                .d();
    }

    public static List<Coin> findOrphanCoins() {
        return App.getDaoSession().getCoinDao().I()
                .o(CoinDao.Properties.WalletName.c())
                .n(CoinDao.Properties.Sort)
                .c()
                .d();
    }

    /**
     * A null href throws NullPointerException at contains().
     */
    public static DApp findDAppByHref(String href) {
        // match by the part before the query string, if there is one
        String url = "";
        // Example: "a/b?x=1" is cut to "a/b" before the lookup.
        if (href.contains("?")) {
            // The backslash is needed because split() takes a regex, and a bare "?" is a
            // quantifier there.
            String[] array = href.split("\\?");
            // "?".split("\\?") returns an empty array because trailing empty strings are dropped,
            // so index 0 is not always present.
            if (array.length > 0) {
                url = array[0];
            }
        }
        // Covers both an href with no "?" and one with a leading "?". For example, "?x=1" splits
        // to "" first, so the whole href is used.
        if (TextUtils.isEmpty(url)) {
            url = href;
        }
        List<DApp> dApps = App.getDaoSession().getDAppDao().I()
                .o(DAppDao.Properties.Href.d(url + "%"))
                .c()
                .d();
        if (dApps != null && !dApps.isEmpty()) {
            // keep the first match and remove the duplicates
            if (dApps.size() > 1) {
                // Index 0 is skipped so the record returned below is never deleted. The loop only
                // reads dApps, so its indexes do not shift.
                for (int i = 1; i < dApps.size(); i++) {
                    App.getDaoSession().getDAppDao().f(dApps.get(i));
                }
            }
            return dApps.get(0);
        }
        // Returned when nothing matches, so callers must handle null.
        return null;
    }
}
