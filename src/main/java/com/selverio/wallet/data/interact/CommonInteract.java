package com.selverio.wallet.data.interact;

import android.text.TextUtils;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.RecoveryWallet;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.network.ApiClient;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
                String result = web3j.ethCall(Transaction.createEthCallTransaction(wallet.getAddress(), coin.getContract(),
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
}
