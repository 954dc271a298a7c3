package com.selverio.wallet.data.interact;

import android.text.TextUtils;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.CommonGas;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.DAppResult;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.FeedbackResult;
import com.selverio.wallet.data.entity.Message;
import com.selverio.wallet.data.entity.MessageNum;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.Protocol;
import com.selverio.wallet.data.entity.RecoveryWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.UploadFileResult;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.net.response.EtherscanResponse;
import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.network.ApiClient;
import com.selverio.wallet.network.BscWeb3Holder;
import com.selverio.wallet.ui.MainActivity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.protocol.http.HttpService;

/**
 * The app's data calls: the backend, the chains and the local database, each answered on the main
 * thread.
 */
public class CommonInteract {

    /** Every stored contact. */
    public static Single<List<Contact>> loadAllContacts() {
        return Single.fromCallable(DbOperations::loadAllContacts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Stores a new contact; answers its row id. */
    public static Single<Long> insertContact(Contact contact) {
        return Single.fromCallable(() -> DbOperations.insertContact(contact))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable updateContact(Contact contact) {
        return Completable.fromAction(() -> DbOperations.saveContact(contact))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable deleteContact(Contact contact) {
        return Completable.fromAction(() -> DbOperations.deleteContact(contact))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** One page of the device's messages. */
    public static Observable<Response<List<Message>>> loadMessages(String deviceId, int page) {
        return ApiClient.getInstance().getMessages(deviceId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The feedback types, key to label. */
    public static Observable<Response<Map<String, String>>> loadFeedbackType() {
        return ApiClient.getInstance().getFeedbackTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Response<FeedbackResult>> feedback(String type, String email, String content, String deviceId, String img) {
        return ApiClient.getInstance().submitFeedback(type, email, content, deviceId, img)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Uploads the photos one after the other; answers the reply of each, in order. */
    public static Single<List<Response<UploadFileResult>>> uploadFiles(List<Photo> photos) {
        return Observable.fromIterable(photos)
                .concatMap(photo -> {
                    File file = new File(photo.path);
                    return ApiClient.getInstance().uploadFile(file, file.getName());
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** A document page (agreement, privacy, tos) as HTML. */
    public static Observable<Response<Protocol>> loadProtocol(String type) {
        return ApiClient.getInstance().getProtocol(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** One page of the supported assets. */
    public static Observable<Response<SupportAssetsResponse>> loadCoins(int page, int size) {
        return ApiClient.getInstance().getSupportAssets(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Stores a wallet from its backup screens. */
    public static Observable<EthWallet> saveWallet(EthWallet wallet) {
        return Observable.just(wallet).map(WalletSaver.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The backend's record of a wallet at this address, if it has one. */
    public static Observable<Response<RecoveryWallet>> checkoutWalletExist(String address) {
        return ApiClient.getInstance().recoverWallet(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<EthWallet>> loadAllWallet() {
        return Observable.fromCallable(DbOperations::loadAllEthWallets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable deleteWallet(EthWallet wallet) {
        return Completable.fromAction(() -> {
            DbOperations.deleteCoinsByWallet(wallet.getName());
            DbOperations.deleteEthWallet(wallet);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The coins a wallet shows, with the balances last read. */
    public static Observable<List<Coin>> loadLocalCoins(EthWallet wallet) {
        return Observable.fromCallable(() -> DbOperations.findActiveCoins(wallet.getName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The coins a wallet shows, with their balances read from the chains now. */
    public static Observable<List<Coin>> loadCoinsByWallet(EthWallet wallet) {
        return Observable.fromCallable(() -> DbOperations.findActiveCoins(wallet.getName()))
                .map(new WalletCoinsLoader(wallet))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Each wallet's value in CNY, by wallet name, from balances read from the chains now. */
    public static Observable<Map<String, BigDecimal>> loadAssetByWallet() {
        return Observable.fromCallable(() -> {
            Map<String, BigDecimal> assets = new HashMap<>();
            for (EthWallet wallet : DbOperations.loadAllEthWallets()) {
                BigDecimal total = BigDecimal.ZERO;
                List<Coin> coins = DbOperations.findActiveCoins(wallet.getName());
                loadBalances(wallet, coins);
                for (Coin coin : coins) {
                    total = total.add(new BigDecimal(coin.getValue()));
                }
                assets.put(wallet.getName(), total);
            }
            return assets;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A wallet's stored coins, then every supported coin it has not stored yet, as a new coin of
     * that wallet.
     */
    public static Observable<List<Coin>> loadAllCoinsByName(String walletName) {
        return Observable.fromCallable(() -> {
            List<Coin> coins = DbOperations.findCoinsByWallet(walletName);
            List<Coin> supported = DbOperations.findOrphanCoins();
            for (Coin coin : supported) {
                if (!hasCoin(coins, coin)) {
                    coins.add(new Coin(null, coin.getName(), coin.getSymbol(), coin.getIcon(), walletName,
                            coin.getDecimals(), coin.getShowDecimals(), coin.getContract(), coin.getIsActive(),
                            coin.getIsMain(), "0", "0", coin.getNetwork(), coin.getIsCustomize(), coin.getSort()));
                }
            }
            return coins;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Stores the coins, switched on or off, as the given wallet's. */
    public static Completable saveCoins(List<Coin> coins, String walletName) {
        return Completable.fromAction(() -> {
            for (Coin coin : coins) {
                coin.setWalletName(walletName);
            }
            DbOperations.saveCoins(coins);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the wallet's balance of each coin from the coin's chain (the raw amount) and its value
     * in CNY (amount × price × CNY rate), and stores both.
     */
    public static void loadBalances(EthWallet wallet, List<Coin> coins) throws IOException {
        List<Price> prices = DbOperations.loadAllPrices();
        for (Coin coin : coins) {
            BigInteger balance = readBalance(coin, wallet.getAddress());
            BigDecimal value = BigDecimal.ZERO;
            for (Price price : prices) {
                if (coin.getName().equalsIgnoreCase(price.getName()) && coin.getContract().equalsIgnoreCase(price.getContract())) {
                    value = new BigDecimal(balance).movePointLeft(coin.getDecimals())
                            .multiply(new BigDecimal(price.getPrice())).multiply(new BigDecimal(price.getCnyRate()));
                }
            }
            coin.setBalance(balance.toString());
            coin.setValue(value.toPlainString());
        }
        DbOperations.saveCoins(coins);
    }

    /** A coin's balance at an address in its smallest unit: the network's own coin, or the token's balanceOf. */
    public static BigInteger readBalance(Coin coin, String address) throws IOException {
        Web3j web3j = EthInteract.loadClient(coin.getNetwork().getName());
        if (TextUtils.isEmpty(coin.getContract())) {
            return web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
        }
        Function balanceOf = new Function("balanceOf", Collections.singletonList(new Address(address)),
                Collections.singletonList(new TypeReference<Uint256>() {}));
        String result = web3j.ethCall(org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(address, coin.getContract(),
                FunctionEncoder.encode(balanceOf)), DefaultBlockParameterName.LATEST).send().getValue();
        List<Type> values = FunctionReturnDecoder.decode(result, balanceOf.getOutputParameters());
        return values.isEmpty() ? BigInteger.ZERO : (BigInteger) values.get(0).getValue();
    }

    private static boolean hasCoin(List<Coin> coins, Coin coin) {
        for (Coin stored : coins) {
            if (stored.getName().equalsIgnoreCase(coin.getName()) && stored.getContract().equals(coin.getContract())) {
                return true;
            }
        }
        return false;
    }

    /** The backend's coin prices, kept in the database too. */
    public static Observable<List<Price>> loadPrices() {
        return ApiClient.getInstance().getPrices()
                .map(response -> {
                    DbOperations.savePrices(response.getData());
                    return response.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The app config: nodes and browsers of each network, the Android version. */
    public static Observable<Response<AppConfig>> loadConfig(String device, String model, String source, String registrationId) {
        return ApiClient.getInstance().getAppConfig(device, model, source, registrationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The Ethereum gas station's prices, which replace the stored ones. */
    public static Observable<EthGas> loadEthGasPrice() {
        return ApiClient.getInstance().getEthGas()
                .map(GasPriceHandler.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The new gas prices replace the stored ones. */
    static void saveEthGas(EthGas ethGas) {
        DbOperations.clearEthGas();
        DbOperations.saveEthGas(ethGas);
    }

    /** The BSC node's gas price, in wei. */
    public static Observable<BigInteger> loadBscGasPrice() {
        return Observable.fromCallable(() -> BscWeb3Holder.getBscWeb3().ethGasPrice().send().getGasPrice())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** HECO's gas prices. */
    public static Observable<CommonGas> loadHecoGasPrice() {
        return ApiClient.getInstance().getGasPrices("heco")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The banners of one position. */
    public static Observable<Response<List<Banner>>> loadBanner(String position) {
        return ApiClient.getInstance().getBanners(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The active coins of every wallet with the balances last stored. */
    public static Observable<List<Coin>> loadLocalAllAsset() {
        return Observable.fromCallable(CommonInteract::findAllAssets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The active coins of every wallet with their balances read from the chains now, and stored. */
    public static Observable<List<Coin>> loadAllAsset() {
        return Observable.fromCallable(CommonInteract::findAllAssets)
                .map(AllAssetLoader.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<Coin> findAllAssets() {
        List<Coin> coins = new ArrayList<>();
        for (EthWallet wallet : DbOperations.loadAllEthWallets()) {
            coins.addAll(DbOperations.findActiveCoins(wallet.getName()));
        }
        return coins;
    }

    /** Reads the coins' balances from the chains, wallet by wallet, and stores them. */
    static void loadAssetBalances(List<Coin> coins) throws IOException {
        for (EthWallet wallet : DbOperations.loadAllEthWallets()) {
            List<Coin> walletCoins = new ArrayList<>();
            for (Coin coin : coins) {
                if (wallet.getName().equals(coin.getWalletName())) {
                    walletCoins.add(coin);
                }
            }
            loadBalances(wallet, walletCoins);
        }
    }

    /** One row per coin (name and contract) with the balances of all wallets added up. */
    public static Observable<List<Coin>> calcGroupAsset(List<Coin> coins) {
        return Observable.fromCallable(() -> {
                    Map<String, Coin> groups = new LinkedHashMap<>();
                    for (Coin coin : coins) {
                        String key = (coin.getName() + "/" + coin.getContract()).toLowerCase();
                        Coin group = groups.get(key);
                        if (group == null) {
                            group = new Coin(null, coin.getName(), coin.getSymbol(), coin.getIcon(), null, coin.getDecimals(),
                                    coin.getShowDecimals(), coin.getContract(), coin.getIsActive(), coin.getIsMain(), "0", null,
                                    coin.getNetwork(), coin.getIsCustomize(), coin.getSort());
                            groups.put(key, group);
                        }
                        if (coin.getBalance() != null) {
                            group.setBalance(new BigDecimal(group.getBalance()).add(new BigDecimal(coin.getBalance())).toPlainString());
                        }
                    }
                    List<Coin> rows = new ArrayList<>(groups.values());
                    return rows;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each wallet's worth in CNY, keyed by wallet name: every coin's amount times its price (matched
     * by name and contract) times the price's CNY rate, cut to two places.
     */
    public static Observable<Map<String, BigDecimal>> calcWalletAsset(List<Coin> coins) {
        return Observable.fromCallable(() -> {
                    List<Price> prices = MainActivity.getPrices();
                    Map<String, BigDecimal> values = new HashMap<>();
                    for (Coin coin : coins) {
                        BigDecimal value = values.containsKey(coin.getWalletName()) ? values.get(coin.getWalletName()) : BigDecimal.ZERO;
                        for (Price price : prices) {
                            if (coin.getBalance() != null && coin.getName().equalsIgnoreCase(price.getName())
                                    && coin.getContract().equalsIgnoreCase(price.getContract())) {
                                value = value.add(new BigDecimal(coin.getBalance()).movePointLeft(coin.getDecimals())
                                        .multiply(new BigDecimal(price.getPrice())).multiply(new BigDecimal(price.getCnyRate()))
                                        .setScale(2, RoundingMode.DOWN));
                                break;
                            }
                        }
                        values.put(coin.getWalletName(), value);
                    }
                    return values;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** How many messages the device has not read. */
    public static Observable<Response<MessageNum>> loadMessageNum(String deviceId) {
        return ApiClient.getInstance().getNewMessageCount(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Whether a node answers eth_blockNumber. */
    public static Observable<Boolean> checkRpcStatus(String url) {
        return Observable.fromCallable(() -> !Web3j.build(new HttpService(url)).ethBlockNumber().send().hasError())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The latest block number a node reports. */
    public static Observable<BigInteger> loadBlockNumberByRpc(String url) {
        return Observable.fromCallable(() -> Web3j.build(new HttpService(url)).ethBlockNumber().send().getBlockNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The gas price tiers saved when the main screen last loaded them. */
    public static Observable<EthGas> loadEthGas() {
        return Observable.fromCallable(DbOperations::loadEthGas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** A wallet's balance of a coin in the coin's smallest unit: the network's own coin, or balanceOf. */
    public static Observable<BigDecimal> loadBalance(Coin coin, EthWallet wallet) {
        return Observable.fromCallable(() -> new BigDecimal(readBalance(coin, wallet.getAddress())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The gas a transfer of tx.value from tx.from to tx.to needs: a plain send, or the token's transfer call. */
    public static Observable<Long> loadEthEstimateGas(Coin coin, Transaction tx) {
        return Observable.fromCallable(() -> {
            org.web3j.protocol.core.methods.request.Transaction call;
            if (coin.getIsMain() == 1) {
                call = org.web3j.protocol.core.methods.request.Transaction.createEtherTransaction(
                        tx.getFrom(), null, null, null, tx.getTo(), new BigInteger(tx.getValue()));
            } else {
                Function transfer = new Function("transfer", Arrays.asList(new Address(tx.getTo()),
                        new Uint256(new BigInteger(tx.getValue()))), Collections.emptyList());
                call = org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(
                        tx.getFrom(), tx.getContractAddress(), FunctionEncoder.encode(transfer));
            }
            return EthInteract.loadClient(coin.getNetwork().getName()).ethEstimateGas(call).send().getAmountUsed().longValue();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The latest block of a network, by its index in AppConstants.NETWORKS. */
    public static Observable<BigInteger> ethBlockNumber(int net) {
        return Observable.fromCallable(() -> loadClient(net).ethBlockNumber().send().getBlockNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** A transaction as the node of a network (its index in AppConstants.NETWORKS) has it. */
    public static Observable<org.web3j.protocol.core.methods.response.Transaction> loadTransactionByTxId(String txId, int net) {
        return Observable.fromCallable(() -> loadClient(net).ethGetTransactionByHash(txId).send().getTransaction().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The transaction's receipt, empty while it is pending. */
    public static Observable<Optional<TransactionReceipt>> loadTransactionReceipt(String txId, int net) {
        return Observable.fromCallable(() -> loadClient(net).ethGetTransactionReceipt(txId).send().getTransactionReceipt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Web3j loadClient(int net) {
        return EthInteract.loadClient(AppConstants.NETWORKS.get(net).name);
    }

    /** Every minute, settles the pending transactions saved after a send (see TransactionHandler). */
    public static Observable<Long> handleTransactions() {
        return Observable.interval(0, 1, TimeUnit.MINUTES, Schedulers.io())
                .map(TransactionHandler.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each saved transaction still pending (status 0) whose receipt its node now has is marked done
     * (status 1), and failed (isError 1) when the receipt says it reverted.
     */
    static void settlePendingTransactions() throws IOException {
        for (Transaction transaction : DbOperations.loadAllTransactions()) {
            if (transaction.getStatus() != 0) {
                continue;
            }
            Optional<TransactionReceipt> receipt = EthInteract.loadClient(transaction.getNetName())
                    .ethGetTransactionReceipt(transaction.getHash()).send().getTransactionReceipt();
            if (receipt.isPresent()) {
                transaction.setStatus(1);
                transaction.setIsError(receipt.get().isStatusOK() ? 0 : 1);
                DbOperations.saveTransaction(transaction);
            }
        }
    }

    /** One page of every coin's explorer history for a wallet, each row stamped with its coin. */
    public static Observable<List<Transaction>> loadAllTransactions(EthWallet wallet, int page) {
        return Observable.defer(() -> Observable.fromIterable(DbOperations.findActiveCoins(wallet.getName())))
                .concatMap(coin -> loadExplorerPage(wallet.getAddress(), coin, page)
                        .map(response -> stampCoin(response.getResult(), coin)))
                .collect(ArrayList<Transaction>::new, List::addAll)
                .<List<Transaction>>map(list -> list)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The explorer page of the coin's network: its txlist for the network's own coin, else its tokentx. */
    private static Observable<EtherscanResponse<List<Transaction>>> loadExplorerPage(String address, Coin coin, int page) {
        ApiClient api = ApiClient.getInstance();
        String net = coin.getNetwork().getName();
        boolean main = coin.getIsMain() == 1;
        if (AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(net)) {
            return main ? api.getQkiTransactions(address, page) : api.getQkiTokenTransfers(address, coin.getContract(), page);
        } else if (AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(net)) {
            return main ? api.getHecoTransactions(address, page) : api.getHecoTokenTransfers(address, coin.getContract(), page);
        } else if (AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(net)) {
            return main ? api.getBscTransactions(address, page) : api.getBscTokenTransfers(address, coin.getContract(), page);
        }
        return main ? api.getEtherscanTransactions(address, page) : api.getEtherscanTokenTransfers(address, coin.getContract(), page);
    }

    private static List<Transaction> stampCoin(List<Transaction> transactions, Coin coin) {
        if (transactions == null) {
            return new ArrayList<>();
        }
        for (Transaction transaction : transactions) {
            transaction.setTokenName(coin.getName());
            transaction.setTokenSymbol(coin.getSymbol());
            transaction.setTokenDecimal(coin.getDecimals());
            transaction.setTokenShowDecimal(coin.getShowDecimals());
            transaction.setNetName(coin.getNetwork().getName());
        }
        return transactions;
    }

    public static Coin getEthCoin() {
        return getMainCoin(AppConstants.NetworkType.ETHEREUM);
    }

    public static Coin getQkiCoin() {
        return getMainCoin(AppConstants.NetworkType.QKI);
    }

    public static Coin getHTCoin() {
        return getMainCoin(AppConstants.NetworkType.HECO);
    }

    public static Coin getBscCoin() {
        return getMainCoin(AppConstants.NetworkType.BSC);
    }

    /** The network's own coin among the supported assets (the coins bound to no wallet), or null. */
    private static Coin getMainCoin(AppConstants.NetworkType type) {
        for (Coin coin : DbOperations.findOrphanCoins()) {
            if (coin.getIsMain() == 1 && type.getName().equalsIgnoreCase(coin.getNetwork().getName())) {
                return coin;
            }
        }
        return null;
    }

    /** The coin of the given name and contract, both ignoring case, or null. */
    public static Coin getCoinByCoinName(String name, String contract, List<Coin> coins) {
        for (Coin coin : coins) {
            if (coin.getName().equalsIgnoreCase(name) && coin.getContract().equalsIgnoreCase(contract)) {
                return coin;
            }
        }
        return null;
    }

    /** The backend's DApps: the recommended ones and the other groups. */
    public static Observable<Response<DAppResult>> loadDApp() {
        return ApiClient.getInstance().getDApps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The stored banners. */
    public static Observable<List<Banner>> loadLocalBanner() {
        return Observable.fromCallable(DbOperations::loadAllBanners)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Every stored DApp. */
    public static Observable<List<DApp>> loadLocalDApp() {
        return Observable.fromCallable(DbOperations::loadAllDApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The DApps marked favourite, last used first. */
    public static Observable<List<DApp>> loadFavoriteDApp() {
        return Observable.fromCallable(DbOperations::loadFavoriteDApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The DApps opened lately and not removed from the history, last used first; size 0 or less for all. */
    public static Observable<List<DApp>> loadLatestDApp(int size) {
        return Observable.fromCallable(() -> DbOperations.loadRecentDApps(size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** True when something listens on ip:port; an error when nothing does. */
    public static Observable<Boolean> checkIp(String ip, int port) {
        return Observable.fromCallable(() -> {
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(ip, port), 1000);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
