package com.selverio.wallet.data.interact;

import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.CommonGas;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.MessageNum;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.network.ApiClient;
import com.selverio.wallet.network.BscWeb3Holder;
import com.selverio.wallet.ui.MainActivity;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
    }
}
