/*
 * Reads and writes the wallet's local greenDAO tables (coins, wallets, transactions, DApps,
 * contacts, prices, banners, gas settings and DApp open history) through the session returned by
 * App.getDaoSession(). Every method is static and keeps no state of its own. Each call fetches the
 * DAO it needs from that session, so the session must exist before any method runs. Conditions
 * given to where and whereOr in one builder are ANDed together, and ordered results come newest or
 * highest first. Wallet lookups by mnemonic or private key first derive an address through
 * EthService and then match the stored address.
 */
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

public class DbOperations {

    public static List<DApp> loadAllDApps() {
        return App.getDaoSession().getDAppDao().loadAll();
    }

    /**
     * Matches (From = address OR To = address) AND IsMain = 0 AND ContractAddress = contract,
     * newest TimeStamp first.
     */
    public static List<Transaction> findTokenTransactions(String address, String contract) {
        return App.getDaoSession().getTransactionDao().queryBuilder()
                .whereOr(TransactionDao.Properties.From.eq(address), TransactionDao.Properties.To.eq(address))
                .where(TransactionDao.Properties.IsMain.eq(0), TransactionDao.Properties.ContractAddress.eq(contract))
                .orderDesc(TransactionDao.Properties.TimeStamp)
                .build()
                .list();
    }

    public static EthGas loadEthGas() {
        List<EthGas> ethGasList = App.getDaoSession().getEthGasDao().loadAll();
        // Takes the first row that loadAll returns. An empty table throws
        // IndexOutOfBoundsException, so a row must be stored with saveEthGas before this is
        // called, and again after clearEthGas.
        return ethGasList.get(0);
    }

    public static List<DApp> loadFavoriteDApps() {
        // Keeps rows with Is_favorite = 1, most recently updated first.
        return App.getDaoSession().getDAppDao().queryBuilder()
                .where(DAppDao.Properties.Is_favorite.eq(1))
                .orderDesc(DAppDao.Properties.Update_time)
                .build()
                .list();
    }

    public static List<DApp> loadRecentDApps(int size) {
        // A size of 0 or less takes the second branch. That branch applies no limit(size) and
        // tests Update_time with notEq(0) instead of isNotNull().
        if (size > 0) {
            // Returns at most size rows, newest Update_time first; for example, size 5 with 8
            // eligible rows gives the 5 most recent. In SQL a NULL Is_delete fails notEq(1), so
            // such rows are left out.
            return App.getDaoSession().getDAppDao().queryBuilder()
                    .where(DAppDao.Properties.Is_delete.notEq(1),
                            DAppDao.Properties.Update_time.isNotNull())
                    .orderDesc(DAppDao.Properties.Update_time)
                    .limit(size)
                    .build()
                    .list();
        } else {
            return App.getDaoSession().getDAppDao().queryBuilder()
                    .where(DAppDao.Properties.Is_delete.notEq(1),
                            DAppDao.Properties.Update_time.notEq(0))
                    .orderDesc(DAppDao.Properties.Update_time)
                    .build()
                    .list();
        }
    }

    public static List<Transaction> findNetTransactions(String address, String netName) {
        // Counterpart of findTokenTransactions: same address test, but IsMain = 1 and matched by
        // network name instead of contract.
        return App.getDaoSession().getTransactionDao().queryBuilder()
                .whereOr(TransactionDao.Properties.From.eq(address), TransactionDao.Properties.To.eq(address))
                .where(TransactionDao.Properties.IsMain.eq(1), TransactionDao.Properties.NetName.eq(netName))
                .orderDesc(TransactionDao.Properties.TimeStamp)
                .build()
                .list();
    }

    public static List<DAppOpenHistory> findDAppOpenHistoryByUrl(String url) {
        // Exact url match. Returns every matching history row, or an empty list.
        return App.getDaoSession().getDAppOpenHistoryDao().queryBuilder()
                .where(DAppOpenHistoryDao.Properties.Url.eq(url))
                .build()
                .list();
    }

    public static EthWallet findEthWalletByName(String walletName) {
        // unique() gives null when no wallet has the name and throws a DaoException when more than
        // one does.
        return App.getDaoSession().getEthWalletDao().queryBuilder()
                .where(EthWalletDao.Properties.Name.eq(walletName))
                .build()
                .unique();
    }

    public static long insertCoin(Coin coin) {
        // A plain insert that returns the new row ID. Unlike saveCoins, it does not replace an
        // existing row with the same key.
        return App.getDaoSession().getCoinDao().insert(coin);
    }

    public static void insertCoins(List<Coin> coins) {
        // Inserts all coins inside one transaction.
        App.getDaoSession().getCoinDao().insertInTx(coins);
    }

    public static void saveCoins(List<Coin> coins) {
        // Replaces rows whose keys already exist and inserts the rest, all in one transaction.
        App.getDaoSession().getCoinDao().insertOrReplaceInTx(coins);
    }

    public static void saveEthGas(EthGas ethGas) {
        App.getDaoSession().getEthGasDao().insertOrReplace(ethGas);
    }

    public static void saveDAppOpenHistory(DAppOpenHistory appOpenHistory) {
        // Passes the single entity as varargs, so it is written inside its own transaction.
        App.getDaoSession().getDAppOpenHistoryDao().insertOrReplaceInTx(appOpenHistory);
    }

    public static void savePrices(List<Price> prices) {
        App.getDaoSession().getPriceDao().insertOrReplaceInTx(prices);
    }

    public static void saveTransaction(Transaction ts) {
        App.getDaoSession().getTransactionDao().insertOrReplace(ts);
    }

    public static EthWallet findWalletByMnemonic(String mnemonic) {
        // Only the derived address is compared; the mnemonic itself is never queried. Returns null
        // when no stored wallet has that address.
        String address = EthService.generateAddressByMnemonic(mnemonic);
        return App.getDaoSession().getEthWalletDao().queryBuilder()
                .where(EthWalletDao.Properties.Address.eq(address))
                .build()
                .unique();
    }

    public static EthWallet findWalletByPrivateKey(String key) {
        // Same lookup as findWalletByMnemonic, with the address derived from the private key.
        String address = EthService.generateAddressByPrivateKey(key);
        return App.getDaoSession().getEthWalletDao().queryBuilder()
                .where(EthWalletDao.Properties.Address.eq(address))
                .build()
                .unique();
    }

    public static void saveContact(Contact contact) {
        // greenDAO's save inserts an entity that has no key yet and updates one that has a key.
        App.getDaoSession().getContactDao().save(contact);
    }

    public static void saveWallet(EthWallet wallet) {
        App.getDaoSession().getEthWalletDao().save(wallet);
    }

    public static void updateWallet(EthWallet wallet) {
        // update changes only the existing row with the entity's key; it does not insert.
        App.getDaoSession().getEthWalletDao().update(wallet);
    }

    public static void updateEthWallet(EthWallet wallet) {
        // Does exactly the same as updateWallet.
        updateWallet(wallet);
    }

    public static void clearBanners() {
        App.getDaoSession().getBannerDao().deleteAll();
    }

    public static void clearEthGas() {
        // After this, loadEthGas throws until saveEthGas stores a new row.
        App.getDaoSession().getEthGasDao().deleteAll();
    }

    public static void deleteCoin(Coin coin) {
        App.getDaoSession().getCoinDao().delete(coin);
    }

    public static void deleteCoins(List<Coin> coins) {
        App.getDaoSession().getCoinDao().deleteInTx(coins);
    }

    public static void deleteCoinsByWallet(String walletName) {
        // Reuses the findCoinsByWallet query, then deletes those rows in one transaction. A name
        // with no coins deletes nothing.
        List<Coin> coins = findCoinsByWallet(walletName);
        App.getDaoSession().getCoinDao().deleteInTx(coins);
    }

    public static void deleteContact(Contact contact) {
        App.getDaoSession().getContactDao().delete(contact);
    }

    public static void deleteTransaction(Transaction transaction) {
        App.getDaoSession().getTransactionDao().delete(transaction);
    }

    public static void deleteEthWallet(EthWallet wallet) {
        App.getDaoSession().getEthWalletDao().delete(wallet);
    }

    public static void saveBanners(List<Banner> banners) {
        App.getDaoSession().getBannerDao().insertOrReplaceInTx(banners);
    }

    public static long insertContact(Contact c) {
        return App.getDaoSession().getContactDao().insert(c);
    }

    public static void saveDApp(DApp dApp) {
        App.getDaoSession().getDAppDao().insertOrReplace(dApp);
    }

    public static void saveDApps(List<DApp> dAppList) {
        App.getDaoSession().getDAppDao().insertOrReplaceInTx(dAppList);
    }

    public static void insertEthWallet(EthWallet wallet) {
        App.getDaoSession().getEthWalletDao().insert(wallet);
    }

    public static boolean hasEthWallet(String walletName) {
        // Exact name match. Unlike findEthWalletByName, which throws on duplicates, this returns
        // true for one or more wallets with that name.
        List<EthWallet> wallets = App.getDaoSession().getEthWalletDao().queryBuilder()
                .where(EthWalletDao.Properties.Name.eq(walletName))
                .list();
        return wallets != null && !wallets.isEmpty();
    }

    public static List<Coin> loadAllCoins() {
        return App.getDaoSession().getCoinDao().loadAll();
    }

    public static List<Contact> loadAllContacts() {
        return App.getDaoSession().getContactDao().loadAll();
    }

    public static List<Price> loadAllPrices() {
        return App.getDaoSession().getPriceDao().loadAll();
    }

    public static List<Transaction> loadAllTransactions() {
        return App.getDaoSession().getTransactionDao().loadAll();
    }

    public static List<EthWallet> loadAllEthWallets() {
        return App.getDaoSession().getEthWalletDao().loadAll();
    }

    public static List<Banner> loadAllBanners() {
        return App.getDaoSession().getBannerDao().loadAll();
    }

    public static List<Coin> findCoins(String walletName, String symbol, String exist) {
        // exist is used as a LIKE pattern, so % and _ inside it act as wildcards; "%" matches any
        // non-null Contract. Name is compared with the symbol argument.
        return App.getDaoSession().getCoinDao().queryBuilder()
                .where(CoinDao.Properties.WalletName.eq(walletName),
                        CoinDao.Properties.Name.eq(symbol),
                        CoinDao.Properties.Contract.like(exist))
                .orderDesc(CoinDao.Properties.Sort)
                .build()
                .list();
    }

    public static List<Coin> findCoinsByWallet(String walletName) {
        // Sorted by Sort, highest value first; the filtered queries below use the same order.
        return App.getDaoSession().getCoinDao().queryBuilder()
                .where(CoinDao.Properties.WalletName.eq(walletName))
                .orderDesc(CoinDao.Properties.Sort)
                .build()
                .list();
    }

    public static List<Coin> findActiveCoins(String walletName) {
        // Only coins flagged IsActive = 1 in the wallet.
        return App.getDaoSession().getCoinDao().queryBuilder()
                .where(CoinDao.Properties.WalletName.eq(walletName),
                        CoinDao.Properties.IsActive.eq(1))
                .orderDesc(CoinDao.Properties.Sort)
                .build()
                .list();
    }

    public static List<Coin> findCustomizedCoins(String walletName) {
        // Only coins flagged IsCustomize = 1 in the wallet.
        return App.getDaoSession().getCoinDao().queryBuilder()
                .where(CoinDao.Properties.WalletName.eq(walletName),
                        CoinDao.Properties.IsCustomize.eq(1))
                .orderDesc(CoinDao.Properties.Sort)
                .build()
                .list();
    }

    public static List<Coin> findOrphanCoins() {
        // Coins with no wallet name at all, which per-wallet queries never return.
        return App.getDaoSession().getCoinDao().queryBuilder()
                .where(CoinDao.Properties.WalletName.isNull())
                .orderDesc(CoinDao.Properties.Sort)
                .build()
                .list();
    }

    public static DApp findDAppByHref(String href) {
        // match by the part before the query string, if there is one
        String url = "";
        if (href.contains("?")) {
            String[] array = href.split("\\?");
            // An href made only of "?" splits to an empty array, because Java drops trailing empty
            // strings; the check leaves url empty in that case.
            if (array.length > 0) {
                url = array[0];
            }
        }
        if (TextUtils.isEmpty(url)) {
            // No "?" or an empty prefix (such as "?a", whose array[0] is "") falls back to the
            // whole href.
            url = href;
        }
        // Matches either the bare url or any stored href that begins with url + "?". Because of
        // LIKE, a % or _ in url also acts as a wildcard.
        List<DApp> dApps = App.getDaoSession().getDAppDao().queryBuilder()
                .whereOr(DAppDao.Properties.Href.eq(url), DAppDao.Properties.Href.like(url + "?%"))
                .build()
                .list();
        if (dApps != null && !dApps.isEmpty()) {
            // keep the first match and remove the duplicates
            if (dApps.size() > 1) {
                // No order is set on the query, so which row is kept is whatever SQLite returns
                // first. Every other match is deleted one at a time, outside a transaction.
                for (int i = 1; i < dApps.size(); i++) {
                    App.getDaoSession().getDAppDao().delete(dApps.get(i));
                }
            }
            return dApps.get(0);
        }
        // Reached only when no stored href matches.
        return null;
    }
}
