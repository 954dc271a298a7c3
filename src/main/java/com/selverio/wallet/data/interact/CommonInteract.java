package com.selverio.wallet.data.interact;

import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.net.response.EtherscanResponse;
import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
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

    /** The wallets on this device. */
    public static Observable<List<EthWallet>> loadAllWallet() {
        return Observable.fromCallable(DbOperations::loadAllEthWallets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The coins a wallet shows (its active ones). */
    public static Observable<List<Coin>> loadLocalCoins(EthWallet wallet) {
        return Observable.fromCallable(() -> DbOperations.findActiveCoins(wallet.getName()))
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
        return Observable.fromCallable(() -> {
            Web3j web3j = EthInteract.loadClient(coin.getNetwork().getName());
            if (coin.getIsMain() == 1) {
                return new BigDecimal(web3j.ethGetBalance(wallet.getAddress(), DefaultBlockParameterName.LATEST).send().getBalance());
            }
            Function function = new Function("balanceOf", Arrays.asList(new Address(wallet.getAddress())),
                    Arrays.asList(new TypeReference<Uint256>() {
                    }));
            String value = web3j.ethCall(org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction(
                    wallet.getAddress(), coin.getContract(), FunctionEncoder.encode(function)),
                    DefaultBlockParameterName.LATEST).send().getValue();
            return new BigDecimal(Numeric.toBigInt(value));
        }).subscribeOn(Schedulers.io())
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
}
