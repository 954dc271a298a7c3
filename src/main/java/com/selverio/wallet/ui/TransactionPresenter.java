/*
 * Loads one page of transaction history from ApiClient, either for a native coin or for a token,
 * on the Qki, Ht/Heco, Eth or Bsc chains. It fills display fields on each row from stored coin
 * records, and on page 1 it puts locally stored transactions in front of the fetched rows. Each
 * public load builds the same chain: fetch, then a map step holding rowsOf, enrichment and the
 * merge, then io subscription, main-thread delivery, conversion through view.bindUntilDestroy(),
 * and finally a private handler. Each handler forwards either the list to showTransactions or the
 * error message to showError. The view field is the only state.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.network.ApiClient;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.net.response.EtherscanResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TransactionPresenter {

    /**
     * The only state. Every handler writes its outcome here, and every load converts its chain
     * through this view's bindUntilDestroy().
     */
    private TransactionListView view;

    public TransactionPresenter(TransactionListView view) {
        this.view = view;
    }

    /**
     * The page's rows. A first page without a result list gives an empty list, so the stored
     * records are still merged in and shown.
     */
    private static List<Transaction> rowsOf(EtherscanResponse<List<Transaction>> response, int page) {
        // getResult() is read once. On page 1 a null result is replaced by a new mutable
        // ArrayList, which the later addAll(0, ...) needs.
        List<Transaction> transactions = response.getResult();
        // A later page keeps a null result. The map lambdas then return null, and RxJava 2 reports
        // that to the error callback as a NullPointerException instead of calling
        // showTransactions.
        return page == 1 && transactions == null ? new ArrayList<>() : transactions;
    }

    /**
     * page 1 is the first page, and only that page is merged with stored records. Any exception
     * in the mapping, including the database calls, reaches onQkiLoadFailed instead of
     * showTransactions.
     */
    public void loadQkiTransactions(String address, String netName, int page) {
        // The ApiClient call yields an EtherscanResponse, and map turns it into the final row
        // list. subscribeOn makes the subscription on the io scheduler, observeOn delivers results
        // and errors on the Android main thread, and the stream is converted through
        // view.bindUntilDestroy() before subscribe.
        ApiClient.getInstance().getQkiTransactions(address, page)
                .map(transactionEtherscanResponse -> {
                    // page is the same int sent to the API, so page 1 both requests the first page
                    // and switches on the merge below.
                    List<Transaction> transactions = rowsOf(transactionEtherscanResponse, page);
                    // The Qki coin record supplies the display fields. When it is null, the
                    // fetched rows keep the values they arrived with.
                    Coin coin = CommonInteract.getQkiCoin();
                    // Null or empty lists skip the loop; on page 1 the list is never null here
                    // because of rowsOf.
                    if (coin != null && transactions != null && !transactions.isEmpty()) {
                        for (Transaction transaction : transactions) {
                            // Every row of the page is overwritten in place with the same coin's
                            // name, symbol, decimals, show decimals and network name.
                            transaction.setTokenName(coin.getName());
                            transaction.setTokenSymbol(coin.getSymbol());
                            transaction.setTokenDecimal(coin.getDecimals());
                            transaction.setTokenShowDecimal(coin.getShowDecimals());
                            // getNetwork() is dereferenced without a check, so a coin with a null
                            // network throws inside map and the whole page goes to
                            // onQkiLoadFailed.
                            transaction.setNetName(coin.getNetwork().getName());
                        }
                    }
                    // Merging happens only for the first page; later pages carry only fetched
                    // rows.
                    if (page == 1) {
                        // Stored records for this address and network name are read before any
                        // deletion. This snapshot is used only for matching.
                        List<Transaction> transactionList = DbOperations.findNetTransactions(address, netName);
                        // With no fetched rows nothing is deleted, and every stored record is
                        // still prepended below.
                        if (transactions != null && !transactions.isEmpty()) {
                            for (Transaction transaction : transactions) {
                                // Each fetched row is compared with every stored record, so the
                                // work grows as fetched rows times stored rows.
                                for (Transaction transaction1 : transactionList) {
                                    // Hashes are compared ignoring case. A stored record whose
                                    // hash the API also returned is deleted, so it is not shown
                                    // twice.
                                    if (transaction1.getHash().equalsIgnoreCase(transaction.getHash())) {
                                        DbOperations.deleteTransaction(transaction1);
                                    }
                                }
                            }
                        }
                        // The store is queried again instead of reusing the snapshot, so deleted
                        // matches are gone, and the surviving stored records go in front. Example:
                        // fetched A, B and stored A, C leave C, A, B, with the stored A deleted.
                        transactions.addAll(0, DbOperations.findNetTransactions(address, netName));
                    }
                    // On page 1 this is the rowsOf list with stored rows first; on a later page it
                    // is the response's own list, enriched in place, or null.
                    return transactions;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(transactionList -> {
                    // Runs on the main thread because of observeOn and receives the list built in
                    // map unchanged.
                    onQkiLoaded(transactionList);
                }, throwable -> {
                    // Receives API failures, exceptions from the coin lookup and the database
                    // calls, and the null-result error of later pages.
                    onQkiLoadFailed(throwable);
                });
    }

    /**
     * Token transfers for contractAddress come from getQkiTokenTransfers. page 1 merges stored token
     * records the same way as loadQkiTransactions.
     */
    public void loadQkiTokenTransactions(String address, String contractAddress, int page) {
        // Same chain and scheduling as loadQkiTransactions. contractAddress selects both the
        // fetched transfers and the stored token records.
        ApiClient.getInstance().getQkiTokenTransfers(address, contractAddress, page)
                .map(transactionEtherscanResponse -> {
                    List<Transaction> transactions = rowsOf(transactionEtherscanResponse, page);
                    // The stored coin list is read once per page and reused for every row's
                    // lookup.
                    List<Coin> coins = DbOperations.findOrphanCoins();
                    if (transactions != null && !transactions.isEmpty()) {
                        for (Transaction transaction : transactions) {
                            // Each row is matched by its own token name and contract address, so
                            // rows on one page can resolve to different coins. The native loads
                            // instead apply one coin to all rows.
                            Coin coin = CommonInteract.getCoinByCoinName(transaction.getTokenName(),
                                    transaction.getContractAddress(), coins);
                            // A matched coin sets only show decimals and network name; token name,
                            // symbol and decimals stay as delivered.
                            if (coin != null) {
                                transaction.setTokenShowDecimal(coin.getShowDecimals());
                                transaction.setNetName(coin.getNetwork().getName());
                            } else {
                                // Without a matching coin the row displays 2 decimals, and this
                                // code leaves its network name as delivered.
                                transaction.setTokenShowDecimal(2);
                            }
                        }
                    }
                    // The merge works as in loadQkiTransactions but is keyed by address and
                    // contract instead of network name.
                    if (page == 1) {
                        // Snapshot of stored transfers for this address and contract, used only to
                        // find hashes that the fetched page already holds.
                        List<Transaction> transactionList = DbOperations.findTokenTransactions(address, contractAddress);
                        if (transactions != null && !transactions.isEmpty()) {
                            for (Transaction transaction : transactions) {
                                for (Transaction transaction1 : transactionList) {
                                    if (transaction1.getHash().equalsIgnoreCase(transaction.getHash())) {
                                        // Removes the stored copy of a transfer that the API
                                        // returned.
                                        DbOperations.deleteTransaction(transaction1);
                                    }
                                }
                            }
                        }
                        // A fresh query after the deletions; the surviving stored transfers are
                        // placed ahead of the fetched ones.
                        transactions.addAll(0, DbOperations.findTokenTransactions(address, contractAddress));
                    }
                    // This is null for a later page without results, which ends in
                    // onQkiTokenLoadFailed.
                    return transactions;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(transactionList -> {
                    // Main-thread delivery; onQkiTokenLoaded passes the list to showTransactions
                    // unchanged.
                    onQkiTokenLoaded(transactionList);
                }, throwable -> {
                    // Any failure in the fetch, the coin lookup or the store access ends here.
                    onQkiTokenLoadFailed(throwable);
                });
    }

    /**
     * Same steps as loadQkiTokenTransactions, with transfers fetched through getHecoTokenTransfers.
     */
    public void loadHecoTokenTransactions(String address, String contractAddress, int page) {
        // Only the fetch differs from loadQkiTokenTransactions. The lookup, the 2-decimal fallback
        // and the merge are identical copies, so a change to one must be repeated in the others to
        // keep the pages alike.
        ApiClient.getInstance().getHecoTokenTransfers(address, contractAddress, page)
                .map(transactionEtherscanResponse -> {
                    List<Transaction> transactions = rowsOf(transactionEtherscanResponse, page);
                    // The stored coin list is read once and shared by all rows of this page.
                    List<Coin> coins = DbOperations.findOrphanCoins();
                    if (transactions != null && !transactions.isEmpty()) {
                        for (Transaction transaction : transactions) {
                            Coin coin = CommonInteract.getCoinByCoinName(transaction.getTokenName(),
                                    transaction.getContractAddress(), coins);
                            if (coin != null) {
                                transaction.setTokenShowDecimal(coin.getShowDecimals());
                                transaction.setNetName(coin.getNetwork().getName());
                            } else {
                                // Same fallback of 2 show decimals for rows with no matching coin.
                                transaction.setTokenShowDecimal(2);
                            }
                        }
                    }
                    if (page == 1) {
                        // The pre-deletion snapshot of stored token transfers for this address and
                        // contract.
                        List<Transaction> transactionList = DbOperations.findTokenTransactions(address, contractAddress);
                        if (transactions != null && !transactions.isEmpty()) {
                            for (Transaction transaction : transactions) {
                                for (Transaction transaction1 : transactionList) {
                                    if (transaction1.getHash().equalsIgnoreCase(transaction.getHash())) {
                                        DbOperations.deleteTransaction(transaction1);
                                    }
                                }
                            }
                        }
                        // The second query returns only records that survived deletion, and they
                        // are prepended.
                        transactions.addAll(0, DbOperations.findTokenTransactions(address, contractAddress));
                    }
                    // Null when a later page has no result list, which leads to
                    // onHecoTokenLoadFailed.
                    return transactions;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(transactionList -> {
                    // Delivered on the main thread to onHecoTokenLoaded.
                    onHecoTokenLoaded(transactionList);
                }, throwable -> {
                    // Receives fetch, lookup, store and null-result failures.
                    onHecoTokenLoadFailed(throwable);
                });
    }

    /**
     * Native transactions come from getHecoTransactions and are enriched from
     * CommonInteract.getHTCoin(). The steps match loadQkiTransactions, with the first-page merge
     * keyed by address and netName.
     */
    public void loadHtTransactions(String address, String netName, int page) {
        ApiClient.getInstance().getHecoTransactions(address, page)
                .map(transactionEtherscanResponse -> {
                    List<Transaction> transactions = rowsOf(transactionEtherscanResponse, page);
                    // When the HT coin record is missing, rows keep the token fields they were
                    // delivered with.
                    Coin coin = CommonInteract.getHTCoin();
                    // The coin is applied only when it exists and the list has rows.
                    if (coin != null && transactions != null && !transactions.isEmpty()) {
                        for (Transaction transaction : transactions) {
                            transaction.setTokenName(coin.getName());
                            transaction.setTokenSymbol(coin.getSymbol());
                            transaction.setTokenDecimal(coin.getDecimals());
                            transaction.setTokenShowDecimal(coin.getShowDecimals());
                            // A null network on the coin throws here and the page goes to
                            // onHtLoadFailed.
                            transaction.setNetName(coin.getNetwork().getName());
                        }
                    }
                    // Only page 1 touches the store; later pages just return the enriched response
                    // list.
                    if (page == 1) {
                        List<Transaction> transactionList = DbOperations.findNetTransactions(address, netName);
                        if (transactions != null && !transactions.isEmpty()) {
                            for (Transaction transaction : transactions) {
                                for (Transaction transaction1 : transactionList) {
                                    if (transaction1.getHash().equalsIgnoreCase(transaction.getHash())) {
                                        DbOperations.deleteTransaction(transaction1);
                                    }
                                }
                            }
                        }
                        // The re-query after deletion prepends only stored records the API did not
                        // return.
                        transactions.addAll(0, DbOperations.findNetTransactions(address, netName));
                    }
                    // Null for a later page without results, which ends in onHtLoadFailed.
                    return transactions;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(transactionList -> {
                    // Main-thread delivery of the merged list to onHtLoaded.
                    onHtLoaded(transactionList);
                }, throwable -> {
                    // Failures from the API, the coin lookup or the database arrive here.
                    onHtLoadFailed(throwable);
                });
    }


    /**
     * Native transactions come from getEtherscanTransactions and are enriched from
     * CommonInteract.getEthCoin(). The steps match loadQkiTransactions, merged by address and
     * netName on page 1.
     */
    public void loadEthTransactions(String address, String netName, int page) {
        ApiClient.getInstance().getEtherscanTransactions(address, page)
                .map(transactionEtherscanResponse -> {
                    List<Transaction> transactions = rowsOf(transactionEtherscanResponse, page);
                    // With a null Eth coin the rows are not enriched, but the merge still runs on
                    // page 1.
                    Coin coin = CommonInteract.getEthCoin();
                    if (coin != null && transactions != null && !transactions.isEmpty()) {
                        for (Transaction transaction : transactions) {
                            transaction.setTokenName(coin.getName());
                            transaction.setTokenSymbol(coin.getSymbol());
                            transaction.setTokenDecimal(coin.getDecimals());
                            transaction.setTokenShowDecimal(coin.getShowDecimals());
                            // Network name comes from the coin, so a coin without a network fails
                            // the whole page.
                            transaction.setNetName(coin.getNetwork().getName());
                        }
                    }
                    // Later pages skip the store, so stored records are prepended only to the
                    // first page.
                    if (page == 1) {
                        List<Transaction> transactionList = DbOperations.findNetTransactions(address, netName);
                        if (transactions != null && !transactions.isEmpty()) {
                            for (Transaction transaction : transactions) {
                                for (Transaction transaction1 : transactionList) {
                                    if (transaction1.getHash().equalsIgnoreCase(transaction.getHash())) {
                                        DbOperations.deleteTransaction(transaction1);
                                    }
                                }
                            }
                        }
                        // The re-query sees the deletions above; example: fetched X and stored X,
                        // Y yield Y, X.
                        transactions.addAll(0, DbOperations.findNetTransactions(address, netName));
                    }
                    // A null list here, possible only for page above 1, becomes an error, not an
                    // empty page.
                    return transactions;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(transactionList -> {
                    // Main-thread delivery to onEthLoaded.
                    onEthLoaded(transactionList);
                }, throwable -> {
                    // Receives every failure raised in the fetch or the map step.
                    onEthLoadFailed(throwable);
                });
    }

    /**
     * Token transfers for contractAddress come from getEtherscanTokenTransfers. Enrichment and
     * merge follow loadQkiTokenTransactions except for the unmatched-coin case noted below.
     */
    public void loadEthTokenTransactions(String address, String contractAddress, int page) {
        ApiClient.getInstance().getEtherscanTokenTransfers(address, contractAddress, page)
                .map(transactionEtherscanResponse -> {
                    List<Transaction> transactions = rowsOf(transactionEtherscanResponse, page);
                    // Read once per page, then shared by every row's lookup.
                    List<Coin> coins = DbOperations.findOrphanCoins();
                    if (transactions != null && !transactions.isEmpty()) {
                        for (Transaction transaction : transactions) {
                            // Rows resolve to a coin by their own token name and contract address.
                            Coin coin = CommonInteract.getCoinByCoinName(transaction.getTokenName(),
                                    transaction.getContractAddress(), coins);
                            // Unlike the other token loaders there is no else branch: a row with
                            // no matching coin keeps the show decimals and network name it arrived
                            // with, instead of getting 2.
                            if (coin != null) {
                                transaction.setTokenShowDecimal(coin.getShowDecimals());
                                transaction.setNetName(coin.getNetwork().getName());
                            }
                        }
                    }
                    // First-page merge against the token store, as in loadQkiTokenTransactions.
                    if (page == 1) {
                        // Snapshot taken before deletions and used only for hash matching.
                        List<Transaction> transactionList = DbOperations.findTokenTransactions(address, contractAddress);
                        if (transactions != null && !transactions.isEmpty()) {
                            for (Transaction transaction : transactions) {
                                for (Transaction transaction1 : transactionList) {
                                    if (transaction1.getHash().equalsIgnoreCase(transaction.getHash())) {
                                        // Deletes the stored duplicate of a fetched transfer.
                                        DbOperations.deleteTransaction(transaction1);
                                    }
                                }
                            }
                        }
                        // The fresh query places the remaining stored token records ahead of the
                        // fetched ones.
                        transactions.addAll(0, DbOperations.findTokenTransactions(address, contractAddress));
                    }
                    // Null for a later page without results, which ends in onEthTokenLoadFailed.
                    return transactions;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(transactionList -> {
                    // Main-thread delivery to onEthTokenLoaded.
                    onEthTokenLoaded(transactionList);
                }, throwable -> {
                    // Any failure in fetch, lookup or store ends here.
                    onEthTokenLoadFailed(throwable);
                });
    }

    /**
     * Native transactions come from getBscTransactions and are enriched from
     * CommonInteract.getBscCoin(). The steps match loadQkiTransactions, merged by address and
     * netName on page 1.
     */
    public void loadBscTransactions(String address, String netName, int page) {
        ApiClient.getInstance().getBscTransactions(address, page)
                .map(transactionEtherscanResponse -> {
                    List<Transaction> transactions = rowsOf(transactionEtherscanResponse, page);
                    // A null Bsc coin skips enrichment but not the merge.
                    Coin coin = CommonInteract.getBscCoin();
                    if (coin != null && transactions != null && !transactions.isEmpty()) {
                        for (Transaction transaction : transactions) {
                            transaction.setTokenName(coin.getName());
                            transaction.setTokenSymbol(coin.getSymbol());
                            transaction.setTokenDecimal(coin.getDecimals());
                            transaction.setTokenShowDecimal(coin.getShowDecimals());
                            // The coin's network is dereferenced without a check; a null network
                            // fails the page.
                            transaction.setNetName(coin.getNetwork().getName());
                        }
                    }
                    // Only the first page reads and changes the store.
                    if (page == 1) {
                        List<Transaction> transactionList = DbOperations.findNetTransactions(address, netName);
                        if (transactions != null && !transactions.isEmpty()) {
                            for (Transaction transaction : transactions) {
                                for (Transaction transaction1 : transactionList) {
                                    if (transaction1.getHash().equalsIgnoreCase(transaction.getHash())) {
                                        DbOperations.deleteTransaction(transaction1);
                                    }
                                }
                            }
                        }
                        // The re-query after deletions prepends only stored records the API did
                        // not return.
                        transactions.addAll(0, DbOperations.findNetTransactions(address, netName));
                    }
                    // Null for a later page without results, leading to onBscLoadFailed.
                    return transactions;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(transactionList -> {
                    // Main-thread delivery to onBscLoaded.
                    onBscLoaded(transactionList);
                }, throwable -> {
                    // Receives API, lookup and database failures alike.
                    onBscLoadFailed(throwable);
                });
    }

    /**
     * Same steps as loadQkiTokenTransactions, with transfers fetched through getBscTokenTransfers.
     */
    public void loadBscTokenTransactions(String address, String contractAddress, int page) {
        ApiClient.getInstance().getBscTokenTransfers(address, contractAddress, page)
                .map(transactionEtherscanResponse -> {
                    List<Transaction> transactions = rowsOf(transactionEtherscanResponse, page);
                    // One stored coin read per page, shared by all rows.
                    List<Coin> coins = DbOperations.findOrphanCoins();
                    if (transactions != null && !transactions.isEmpty()) {
                        for (Transaction transaction : transactions) {
                            Coin coin = CommonInteract.getCoinByCoinName(transaction.getTokenName(),
                                    transaction.getContractAddress(), coins);
                            if (coin != null) {
                                transaction.setTokenShowDecimal(coin.getShowDecimals());
                                transaction.setNetName(coin.getNetwork().getName());
                            } else {
                                // Rows with no matching coin display 2 decimals.
                                transaction.setTokenShowDecimal(2);
                            }
                        }
                    }
                    // First-page merge against the token store, as in loadQkiTokenTransactions.
                    if (page == 1) {
                        // Pre-deletion snapshot of stored token transfers for this address and
                        // contract.
                        List<Transaction> transactionList = DbOperations.findTokenTransactions(address, contractAddress);
                        if (transactions != null && !transactions.isEmpty()) {
                            for (Transaction transaction : transactions) {
                                for (Transaction transaction1 : transactionList) {
                                    if (transaction1.getHash().equalsIgnoreCase(transaction.getHash())) {
                                        DbOperations.deleteTransaction(transaction1);
                                    }
                                }
                            }
                        }
                        // Surviving stored transfers are placed in front of the fetched page.
                        transactions.addAll(0, DbOperations.findTokenTransactions(address, contractAddress));
                    }
                    // Null for a later page without results, which ends in onBscTokenLoadFailed.
                    return transactions;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilDestroy())
                .subscribe(transactionList -> {
                    // Main-thread delivery to onBscTokenLoaded.
                    onBscTokenLoaded(transactionList);
                }, throwable -> {
                    // Receives every failure from the fetch or the map step.
                    onBscTokenLoadFailed(throwable);
                });
    }

    /**
     * Every success handler in this class forwards its list to showTransactions unchanged; there
     * is one per loader.
     */
    private void onQkiLoaded(List<Transaction> list) throws Exception {
        view.showTransactions(list);
    }

    /**
     * Every failure handler passes only getMessage() to showError, so a throwable without a
     * message passes null.
     */
    private void onQkiLoadFailed(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onQkiTokenLoaded(List<Transaction> list) throws Exception {
        view.showTransactions(list);
    }

    private void onQkiTokenLoadFailed(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onHtLoaded(List<Transaction> list) throws Exception {
        view.showTransactions(list);
    }

    private void onHtLoadFailed(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onHecoTokenLoaded(List<Transaction> list) throws Exception {
        view.showTransactions(list);
    }

    private void onHecoTokenLoadFailed(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onEthLoaded(List<Transaction> list) throws Exception {
        view.showTransactions(list);
    }

    private void onEthLoadFailed(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onEthTokenLoaded(List<Transaction> list) throws Exception {
        view.showTransactions(list);
    }

    private void onEthTokenLoadFailed(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onBscLoaded(List<Transaction> list) throws Exception {
        view.showTransactions(list);
    }

    private void onBscLoadFailed(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

    private void onBscTokenLoaded(List<Transaction> list) throws Exception {
        view.showTransactions(list);
    }

    private void onBscTokenLoadFailed(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }

}
