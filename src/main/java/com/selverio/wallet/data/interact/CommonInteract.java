package com.selverio.wallet.data.interact;

import android.text.TextUtils;

import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.CommonGas;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.MessageNum;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.RecoveryWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.network.ApiClient;
import com.selverio.wallet.network.BscWeb3Holder;
import com.selverio.wallet.ui.MainActivity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

/**
 * The app's data calls: the backend, the chains and the local database, each answered on the main
 * thread.
 */
public class CommonInteract {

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
            Web3j web3j = EthInteract.loadClient(coin.getNetwork().getName());
            BigInteger balance;
            if (TextUtils.isEmpty(coin.getContract())) {
                balance = web3j.ethGetBalance(wallet.getAddress(), DefaultBlockParameterName.LATEST).send().getBalance();
            } else {
                Function balanceOf = new Function("balanceOf", Collections.singletonList(new Address(wallet.getAddress())),
                        Collections.singletonList(new TypeReference<Uint256>() {}));
                String result = web3j.ethCall(org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(wallet.getAddress(), coin.getContract(),
                        FunctionEncoder.encode(balanceOf)), DefaultBlockParameterName.LATEST).send().getValue();
                List<Type> values = FunctionReturnDecoder.decode(result, balanceOf.getOutputParameters());
                balance = values.isEmpty() ? BigInteger.ZERO : (BigInteger) values.get(0).getValue();
            }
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
        return Observable.fromCallable(() -> {
                    List<Coin> coins = new ArrayList<>();
                    for (EthWallet wallet : DbOperations.loadAllEthWallets()) {
                        coins.addAll(DbOperations.findActiveCoins(wallet.getName()));
                    }
                    return coins;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** The active coins of every wallet with their balances read from the chains, then stored. */
    public static Observable<List<Coin>> loadAllAsset() {
        return Observable.fromCallable(() -> {
                    List<Coin> coins = new ArrayList<>();
                    for (EthWallet wallet : DbOperations.loadAllEthWallets()) {
                        for (Coin coin : DbOperations.findActiveCoins(wallet.getName())) {
                            coin.setBalance(readBalance(coin, wallet.getAddress()).toString());
                            coins.add(coin);
                        }
                    }
                    return coins;
                })
                .map(AllAssetLoader.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /** Keeps the balances just read. */
    static void saveAssets(List<Coin> coins) {
        DbOperations.saveCoins(coins);
    }
    /** A coin's balance at an address in its smallest unit: the chain's own coin, or an ERC-20 token's balanceOf. */
    public static BigInteger readBalance(Coin coin, String address) throws IOException {
        Web3j client = EthInteract.loadClient(coin.getNetwork().getName());
        if (coin.getIsMain() == 1) {
            return client.ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
        }
        Function balanceOf = new Function("balanceOf", Collections.singletonList(new Address(address)),
                Collections.singletonList(new TypeReference<Uint256>() {
                }));
        String value = client.ethCall(org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(
                address, coin.getContract(), FunctionEncoder.encode(balanceOf)), DefaultBlockParameterName.LATEST).send().getValue();
        return Numeric.toBigInt(value);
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
    }}
