/*
 * Static helpers that link locally stored wallets to EVM JSON-RPC nodes for four networks,
 * Ethereum, QKI, HECO and BSC, each picked by its network name. A send goes through getNextNonce,
 * then a RawTransaction built from the Transaction fields, signed with the chain id from
 * getChainId and the key from KeyUtils.decryptPrivateKey, then ethSendRawTransaction on the client
 * of the same network. Token decimals, name and symbol are read with eth_call through loadClient,
 * and wallet creation, import and password update go through DbOperations. Most methods return
 * RxJava Singles, some scheduled on io and delivered on the main thread, others left to the
 * subscriber; the methods returning a plain String run synchronously on the caller's thread.
 */
package com.selverio.wallet.data.interact;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.selverio.wallet.config.AppConstants.Language;
import com.selverio.wallet.config.AppConstants.NetworkType;
import com.selverio.wallet.network.BscWeb3Holder;
import com.selverio.wallet.network.DefaultWeb3Holder;
import com.selverio.wallet.network.HecoWeb3Holder;
import com.selverio.wallet.network.RpcWeb3Holder;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.H5SignTransaction;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;
import com.selverio.wallet.data.service.EthService;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.util.KeyUtils;
import com.selverio.wallet.util.PasswordCipher;
import com.selverio.wallet.greendao.db.DbOperations;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.abi.datatypes.generated.Uint8;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.response.EthBlockNumber;
import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.core.methods.response.EthGetTransactionCount;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.utils.Numeric;

/**
 * @Description : 钱包操作
 */

public class EthInteract {

    /**
     * @param signature 签名
     * @return 返回截取的字节数据
     * @Description 从签名生成字节数据。这是从JSON-RPC编码签名所需的核心方法
     */
    public static byte[] bytesFromSignature(Sign.SignatureData signature) {
        // The 65-byte layout puts r in bytes 0 to 31, s in bytes 32 to 63 and a single v byte at
        // index 64, so r and s must each hold at least 32 bytes and v at least one.
        byte[] sigBytes = new byte[65];

        // If any copy throws, the trace is printed and the array is still returned, holding the
        // bytes copied so far and zeros elsewhere.
        try {
            System.arraycopy(signature.getR(), 0, sigBytes, 0, 32);
            System.arraycopy(signature.getS(), 0, sigBytes, 32, 32);
            System.arraycopy(signature.getV(), 0, sigBytes, 64, 1);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return sigBytes;
    }

    /**
     * @return 节点是否可用
     * @Description 每分钟查询一次QKI节点的区块高度，判断节点状态
     */
    public static Observable<Boolean> checkNodeStatus() {
        // The first check runs at once because the initial delay is 0, then once a minute. A node
        // that does not answer counts as down, like one that answers with an error.
        return Observable.interval(0, 1, TimeUnit.MINUTES)
                .map(index -> {
                    EthBlockNumber request;
                    try {
                        // Only the QKI node behind RpcWeb3Holder is queried, so the result says
                        // nothing about the other three networks.
                        request = RpcWeb3Holder.getRpcWeb3().ethBlockNumber().send();
                    } catch (IOException e) {
                        return false;
                    }
                    // A reply counts as healthy only if it carries no JSON-RPC error and has a
                    // block number; the height is not compared between ticks.
                    if (request.hasError() || request.getBlockNumber() == null){
                        return  false;
                    } else {
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Generation and saving run in one callable, so the wallet is emitted only after
     * DbOperations.saveWallet returns, and a failure in either step ends the Single with an error;
     * no scheduler is set, so the subscriber picks the thread.
     */
    public static Single<EthWallet> createWallet(final String name, final String password, final Language language) {
        return Single.fromCallable(() -> {
            final EthWallet wallet = EthService.generateBIP44Wallet(name, password, language);
            //保存
            DbOperations.saveWallet(wallet);
            return wallet;
        });
    }

    /**
     * @param netWorkName 网络名称
     * @return 链ID
     * @Description 根据网络名称获取链ID，未知网络返回1
     */
    public static long getChainId(final String netWorkName) {
        try {
            // Names are compared ignoring case, so "bsc" and "BSC" both give 56; any other name,
            // including one with extra spaces, keeps the Ethereum value 1.
            long chainId = 1L;
            if (netWorkName.equalsIgnoreCase(NetworkType.QKI.getName())) {
                chainId = 20181205L;
            } else if (netWorkName.equalsIgnoreCase(NetworkType.ETHEREUM.getName())) {
                chainId = 1L;
            } else if (netWorkName.equalsIgnoreCase(NetworkType.HECO.getName())) {
                chainId = 128L;
            } else if (netWorkName.equalsIgnoreCase(NetworkType.BSC.getName())) {
                chainId = 56L;
            }
            return chainId;
        } catch (Exception e) {
            // A null name throws on the first equalsIgnoreCase and lands here, so it also yields
            // chain id 1.
            e.printStackTrace();
            LogUtils.error(e.getMessage());
            return 1L;
        }
    }

    /**
     * @param address 钱包地址
     * @return 返回交易最后交易nonce
     * @Description 获取钱包当前的交易nonce值（因为要以当前地址发送交易，需要查询当前交易使用到的交易nonce）
     */
    public static Single<BigInteger> getNextNonce(final String address, final Transaction transaction) {
        // The count is read at the PENDING block, so transactions still pending are counted.
        // No scheduler is set here; the send methods apply theirs to this call too.
        return Single.fromCallable(() ->
        {
            EthGetTransactionCount transactionCount = null;
            // The network name, matched ignoring case, picks the node; the nonce is the count of
            // transactions from this address, so a sender with 5 mined or pending transactions
            // gets nonce 5 for the next one.
            if (transaction.getNetName().equalsIgnoreCase(NetworkType.ETHEREUM.getName())) {
                transactionCount = DefaultWeb3Holder.getDefaultWeb3().ethGetTransactionCount
                        (address, DefaultBlockParameterName.PENDING).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.QKI.getName())) {
                transactionCount = RpcWeb3Holder.getRpcWeb3().ethGetTransactionCount
                        (address, DefaultBlockParameterName.PENDING).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.HECO.getName())) {
                transactionCount = HecoWeb3Holder.getHecoWeb3().ethGetTransactionCount
                        (address, DefaultBlockParameterName.PENDING).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.BSC.getName())) {
                transactionCount = BscWeb3Holder.getBscWeb3().ethGetTransactionCount
                        (address, DefaultBlockParameterName.PENDING).send();
            }
            return transactionCount.getTransactionCount();
        });
    }

    /*
     *   方法名：getSignature
     *   功能 ：从签名生成16进制数据
     */
    @SuppressLint("NewApi")
    private static String getSignature(Sign.SignatureData signature) {
        byte[] signatureBytes = new byte[65];

        System.arraycopy(signature.getR(), 0, signatureBytes, 0, 32);
        System.arraycopy(signature.getS(), 0, signatureBytes, 32, 32);

        // Unlike bytesFromSignature, the whole v array is copied, so a one-byte v fills index 64
        // and the result is 0x followed by 130 hex digits; a v longer than one byte would not fit
        // the 65-byte buffer and the copy would throw.
        System.arraycopy(signature.getV(), 0, signatureBytes, 64, signature.getV().length);

        return Numeric.toHexString(signatureBytes);
    }

    /**
     * @param name     钱包名
     * @param password 对应的钱包密码
     * @return EthWallet
     * @Description 导入公链钱包（根据助记词）
     */
    public static Single<EthWallet> importWalletByMnemonic(final String name, final String password, final String mnemonic) {
        return Single.fromCallable(() ->
        {
            // Same flow as createWallet: the wallet is built from the mnemonic, saved, then
            // emitted, with the thread left to the subscriber.
            final EthWallet wallet = EthService.generateBIP44WalletByMnemonic(name, password, mnemonic);
            //保存
            DbOperations.saveWallet(wallet);
            return wallet;
        });
    }

    public static Single<EthWallet> importWalletByPrivateKey(final String name, final String password, final String privateKey) {
        return Single.fromCallable(() ->
        {
            // The wallet is built from the given private key instead of a mnemonic, then saved
            // before it is emitted.
            final EthWallet wallet = EthService.generateWalletByPrivateKey(name, password, privateKey);
            //保存
            DbOperations.saveWallet(wallet);
            return wallet;
        });
    }

    /**
     * @param netName 网络名称
     * @return 对应网络的客户端，未知网络返回以太坊客户端
     */
    public static Web3j loadClient(String netName) {
        // Matching here is exact and case-sensitive, unlike the equalsIgnoreCase checks elsewhere,
        // so "bsc" falls to the default and gets the Ethereum client.
        switch (netName) {
            case "Ethereum":
                return DefaultWeb3Holder.getDefaultWeb3();
            case "BSC":
                return BscWeb3Holder.getBscWeb3();
            case "QKI":
                return RpcWeb3Holder.getRpcWeb3();
            case "HECO":
                return HecoWeb3Holder.getHecoWeb3();
            default:
                return DefaultWeb3Holder.getDefaultWeb3();
        }
    }

    /**
     * @param contractAddress 合约地址
     * @return 返回合约精度
     * @Description 获取合约精度
     */
    public static Single<Integer> loadTokenDecimal(String netName, String contractAddress) {
        return Single.fromCallable(() -> {
            try {
                // decimals() takes no arguments and its return is decoded as a uint8, so a decoded
                // value lies in 0 to 255 before parseInt.
                Function function = new Function("decimals",
                        Arrays.<Type>asList(),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Uint8>() {
                        }));
                // eth_call runs the function on the node at the latest block without creating a
                // transaction, so nothing is signed and no nonce or gas is needed.
                EthCall ethCall = loadClient(netName).ethCall(
                        org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction("0x0000000000000000000000000000000000000000", contractAddress, FunctionEncoder.encode(function))
                        , DefaultBlockParameterName.LATEST
                ).send();

                if (ethCall.hasError()) {
                    LogUtils.error("【获取合约 {} Token 精度失败】" + contractAddress + "====" + ethCall.getError().getMessage());
                    // -1 marks failure here and in the catch below, so callers must treat a
                    // negative result as unknown decimals.
                    return -1;
                }
                List<Type> typeList = FunctionReturnDecoder.decode(ethCall.getValue(), function.getOutputParameters());

                // An empty reply decodes to an empty list, so get(0) throws and the catch returns
                // -1.
                int decimals = Integer.parseInt(typeList.get(0).getValue().toString());

                LogUtils.debug("decimals = " + decimals);
                return decimals;
            } catch (Exception e) {
                LogUtils.debug(e.getMessage());
                return -1;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param contractAddress 合约地址
     * @return 返回合约名称
     * @Description 获取合约名称
     */
    public static Single<String> loadTokenName(String netName, String contractAddress) {
        return Single.fromCallable(() ->
        {
            Function function = new Function("name", Arrays.asList(),
                    Arrays.asList(new TypeReference<Utf8String>() {
                    }));
            EthCall ethCall = loadClient(netName).ethCall
                    (org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction
                                    ("0x0000000000000000000000000000000000000000",
                                            contractAddress, FunctionEncoder.encode(function)),
                            DefaultBlockParameterName.LATEST).send();

            // Unlike the decimals and symbol lookups, failures are not caught here: an RPC error
            // is rethrown as an Exception and reaches the subscriber through onError.
            if (ethCall.hasError()) {
                throw new Exception(ethCall.getError().getMessage());
            } else {
                List<Type> resultData = FunctionReturnDecoder.decode(ethCall.getValue(), function.getOutputParameters());
                return resultData.get(0).getValue().toString();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * @param contractAddress 合约地址
     * @return 返回合约符号
     * @Description 获取合约符号
     */
    public static Single<String> loadTokenSymbol(String netName, String contractAddress) {
        return Single.fromCallable(() -> {
            try {
                Function function = new Function("symbol",
                        Arrays.<Type>asList(),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Utf8String>() {
                        }));
                EthCall ethCall = loadClient(netName).ethCall(
                        org.web3j.protocol.core.methods.request.Transaction.createEthCallTransaction("0x0000000000000000000000000000000000000000", contractAddress, FunctionEncoder.encode(function)),
                        DefaultBlockParameterName.LATEST).send();

                if (ethCall.hasError()) {
                    LogUtils.error("【获取合约 {} Token Symbol失败】" + contractAddress + "====" + ethCall.getError().getMessage());
                    // An empty string marks failure, both for an RPC error and for any exception,
                    // including an empty reply that leaves listRe without element 0.
                    return "";
                }
                List<Type> listRe = FunctionReturnDecoder.decode(ethCall.getValue(), function.getOutputParameters());
                String symbol = listRe.get(0).getValue().toString();
                LogUtils.debug("symbol = " + symbol);
                return symbol;
            } catch (Exception e) {
                LogUtils.debug(e.getMessage());
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param name 钱包名称
     * @return 返回对应的钱包
     * @Description 获取钱包
     */
    public static Single<EthWallet> loadWalletByName(final String name) {
        // The lookup runs on the io scheduler and the result is delivered on the main thread; if
        // the lookup returns null, RxJava 2 ends the Single with an error instead of emitting.
        return Single.fromCallable(() -> DbOperations.findEthWalletByName(name)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param wallet      账户Wallet
     * @param transaction transaction的信息
     * @return 交易发送结果
     * @Description 发送ERC20代币转账交易
     */
    public static Single<EthSendTransaction> sendErc20Transaction(final EthWallet
                                                         wallet, final Transaction transaction) {
        // The nonce query and the signing run one after the other on the io scheduler set at the
        // end, and the response is delivered on the main thread.
        return getNextNonce(transaction.getFrom(), transaction).flatMap(nonce -> Single.fromCallable(() ->
        {
            // Recipient and amount go into the ERC-20 transfer(address,uint256) call data;
            // getValue() must be an integer string in the token's smallest unit, so 1.5 of a
            // 6-decimal token is "1500000", and a decimal point makes BigInteger throw.
            List<Type> params = Arrays.asList(
                    new Address(transaction.getTo()),
                    new Uint256(new BigInteger(transaction.getValue())));
            List<TypeReference<?>> returnTypes = Arrays.<TypeReference<?>>asList(
                    new TypeReference<Bool>() {
                    });
            final Function function = new Function("transfer", params, returnTypes);
            final String encodedFunction = FunctionEncoder.encode(function);
            // This overload carries no ether value: the transaction goes to the token contract,
            // not to the recipient, with the encoded transfer call as its data.
            final RawTransaction rawTransaction = RawTransaction.createTransaction(
                    nonce,
                    BigInteger.valueOf(transaction.getGasPrice().longValue()),
                    BigInteger.valueOf(transaction.getGas().longValue()),
                    transaction.getContractAddress(),
                    encodedFunction);
            // Signing with the chain id from getChainId binds the signature to that network
            // (EIP-155), so the network name must also select the node the raw transaction is sent
            // to below.
            byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, getChainId(transaction.getNetName()), Credentials.create(KeyUtils.decryptPrivateKey(wallet.getPrivateKey())));


            EthSendTransaction sendTransactionResponse = null;
            if (transaction.getNetName().equalsIgnoreCase(NetworkType.ETHEREUM.getName())) {
                sendTransactionResponse = DefaultWeb3Holder.getDefaultWeb3().ethSendRawTransaction
                        (Numeric.toHexString(signedMessage)).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.QKI.getName())) {
                sendTransactionResponse = RpcWeb3Holder.getRpcWeb3().ethSendRawTransaction
                        (Numeric.toHexString(signedMessage)).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.HECO.getName())) {
                sendTransactionResponse = HecoWeb3Holder.getHecoWeb3().ethSendRawTransaction
                        (Numeric.toHexString(signedMessage)).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.BSC.getName())) {
                sendTransactionResponse = BscWeb3Holder.getBscWeb3().ethSendRawTransaction
                        (Numeric.toHexString(signedMessage)).send();
            }
            return sendTransactionResponse;
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param wallet      账户Wallet
     * @param transaction transaction的信息
     * @return 交易发送结果（包含交易 hash 值）
     * @Description 发送ETH交易
     */
    public static Single<EthSendTransaction> sendEthTransaction(final EthWallet wallet, final Transaction transaction) {
        return getNextNonce(transaction.getFrom(), transaction).flatMap(nonce -> Single.fromCallable(() -> {
            // A to address whose numeric value is zero is replaced by an empty string, which makes
            // the signed transaction a contract creation carrying the data as its init code.
            if ((Numeric.toBigInt(transaction.getTo())).equals(BigInteger.ZERO))
                transaction.setTo("");

            // The value goes through BigDecimal so a string such as "1e18" parses, and
            // toBigInteger drops any fraction, so "1000.9" becomes 1000 wei; a null data field is
            // sent as empty call data.
            final RawTransaction rawTransaction = RawTransaction.createTransaction(
                    nonce,
                    BigInteger.valueOf(transaction.getGasPrice().longValue()),
                    BigInteger.valueOf(transaction.getGas().longValue()),
                    transaction.getTo(),
                    new BigDecimal(transaction.getValue()).toBigInteger(),
                    transaction.getData() != null ? transaction.getData() : "");
            // As in sendErc20Transaction, the chain id and the client chosen below both come from
            // the same network name.
            byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, getChainId(transaction.getNetName()), Credentials.create(KeyUtils.decryptPrivateKey(wallet.getPrivateKey())));

            EthSendTransaction sendTransactionResponse = null;
            if (transaction.getNetName().equalsIgnoreCase(NetworkType.ETHEREUM.getName())) {
                sendTransactionResponse = DefaultWeb3Holder.getDefaultWeb3().ethSendRawTransaction
                        (Numeric.toHexString(signedMessage)).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.QKI.getName())) {
                sendTransactionResponse = RpcWeb3Holder.getRpcWeb3().ethSendRawTransaction
                        (Numeric.toHexString(signedMessage)).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.HECO.getName())) {
                sendTransactionResponse = HecoWeb3Holder.getHecoWeb3().ethSendRawTransaction
                        (Numeric.toHexString(signedMessage)).send();
            } else if (transaction.getNetName().equalsIgnoreCase(NetworkType.BSC.getName())) {
                sendTransactionResponse = BscWeb3Holder.getBscWeb3().ethSendRawTransaction
                        (Numeric.toHexString(signedMessage)).send();
            }
            return sendTransactionResponse;
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sign a message
     *
     * @param wallet
     * @param message
     * @return
     */
    public static Single<String> signEthMessage(final EthWallet wallet, final EthereumMessage message) {
        return Single.fromCallable(() -> {
            // Sign.signMessage given only a key pair hashes the prehash bytes with Keccak-256
            // before signing them.
            byte[] messageBytes = message.prehash;
            BigInteger privateKey = Numeric.toBigInt(KeyUtils.decryptPrivateKey(wallet.getPrivateKey()));
            ECKeyPair keyPair = ECKeyPair.create(privateKey);
            Sign.SignatureData signature = Sign.signMessage(messageBytes, keyPair);

            // The 65-byte r, s, v signature is returned as hex; only subscribeOn is set, so the
            // subscriber receives it on an io thread.
            return getSignature(signature);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Uses the transaction's own nonce, gas values and chain id, so nothing is fetched from a node
     * and the call is synchronous; any exception, such as an unparsable to address or chain id,
     * yields an empty string.
     */
    public static String signEthTransactionMessage(final EthWallet wallet, final H5SignTransaction transaction) {
        try {
            // As in sendEthTransaction, a to address equal to zero becomes empty, turning the
            // transaction into a contract creation; the caller's object is changed in place.
            if ((Numeric.toBigInt(transaction.to)).equals(BigInteger.ZERO))
                transaction.to = "";

            final RawTransaction rawTransaction = RawTransaction.createTransaction(
                    transaction.getNonce(),
                    transaction.getGasPrice(),
                    transaction.getGasLimit(),
                    transaction.to,
                    transaction.getValue(),
                    transaction.data);
            byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, Long.valueOf(transaction.chainId), Credentials.create(KeyUtils.decryptPrivateKey(wallet.getPrivateKey())));
            return Numeric.toHexString(signedMessage);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Sign a message
     *
     * @param wallet
     * @param transaction 待签名
     * @return
     */
    public static String signMessage(final EthWallet wallet, final byte[] transaction) {

        // Runs on the caller's thread; the signature is laid out by bytesFromSignature as r, s and
        // one v byte and returned as 0x-prefixed hex.
        Sign.SignatureData signature = Sign.signMessage(transaction, Credentials.create(KeyUtils.decryptPrivateKey(wallet.getPrivateKey())).getEcKeyPair());
        return Numeric.toHexString(bytesFromSignature(signature));
    }

    /**
     * Sign a transaction locally
     *
     * @param wallet      the target account
     * @param gasPrice    gas price
     * @param gasLimit    gas limit
     * @param value       value
     * @param toAddress   to address
     * @param networkType 网络类型
     * @return
     */
    public static String signTransaction(final EthWallet wallet, final BigInteger gasPrice,
                                         final BigInteger gasLimit, final BigInteger value, final String toAddress, final NetworkType networkType) {
        try {
            // The nonce query is a blocking send on the calling thread, so this method belongs off
            // the Android main thread; the network's name, compared ignoring case, picks the node.
            BigInteger nonce = (networkType.getName().equalsIgnoreCase(NetworkType.ETHEREUM.getName()) ? DefaultWeb3Holder.getDefaultWeb3().ethGetTransactionCount
                        (wallet.getAddress(), DefaultBlockParameterName.PENDING).send() : networkType.getName().equalsIgnoreCase(NetworkType.QKI.getName()) ? RpcWeb3Holder.getRpcWeb3().ethGetTransactionCount
                        (wallet.getAddress(), DefaultBlockParameterName.PENDING).send() : networkType.getName().equalsIgnoreCase(NetworkType.HECO.getName()) ? HecoWeb3Holder.getHecoWeb3().ethGetTransactionCount
                        (wallet.getAddress(), DefaultBlockParameterName.PENDING).send() : networkType.getName().equalsIgnoreCase(NetworkType.BSC.getName()) ? BscWeb3Holder.getBscWeb3().ethGetTransactionCount
                        (wallet.getAddress(), DefaultBlockParameterName.PENDING).send() : null).getTransactionCount();
            // createEtherTransaction builds a plain value transfer with no call data.
            final RawTransaction rawTransaction = RawTransaction.createEtherTransaction(
                    nonce,
                    gasPrice,
                    gasLimit,
                    toAddress,
                    value);
            Credentials credentials = Credentials.create(KeyUtils.decryptPrivateKey(wallet.getPrivateKey()));
            byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, getChainId(networkType.getName()), credentials);
            return Numeric.toHexString(signedMessage);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.error(e.getMessage());
            // Only an IOException is caught and turned into null; other exceptions reach the
            // caller.
            return null;
        }
    }

    /**
     * @param walletName 钱包名
     * @param password 新的钱包密码
     * @return
     * @Description 更新钱包密码
     */

    public static Single<EthWallet> updateWallet(String walletName, String password) {
        // No scheduler is set; the wallet is looked up by name, given the password encrypted by
        // PasswordCipher, and written back before it is emitted.
        return Single.fromCallable(() -> {
            EthWallet wallet = DbOperations.findEthWalletByName(walletName);
            wallet.setPassword(PasswordCipher.encrypt(password));
            DbOperations.updateWallet(wallet);
            return wallet;
        });
    }

    public static Single<Map<String, String>> signEthTransactions(final EthWallet wallet, final List<H5SignTransaction> transactions) {
        return Single.fromCallable(() -> {
            // Keys are the nonce as text, so two transactions with the same nonce leave only the
            // later signature, and ones that fail to sign are left out, so the map may hold fewer
            // entries than the list.
            Map<String, String> signMap = new HashMap<>();
            for (H5SignTransaction transaction : transactions) {
                String sign = signEthTransactionMessage(wallet, transaction);
                if (!TextUtils.isEmpty(sign)) {
                    signMap.put(String.valueOf(transaction.nonce), sign);
                }
            }
            return signMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
