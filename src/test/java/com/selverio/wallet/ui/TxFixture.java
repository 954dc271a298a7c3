package com.selverio.wallet.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.network.ApiClient;

import org.robolectric.RuntimeEnvironment;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Keys;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the send, receive and history tests start from: wallets of new keys imported as the app
 * imports them, the backend's coins and gas prices stored as the app stores them, coins moved on
 * the local chains from an unlocked ganache account, and a few ways to work the screens.
 */
final class TxFixture {

    static final String PASSWORD = "Abcd1234";
    /** Ganache account 3: unlocked, funded and holding every token on every chain. */
    static final String FUNDER = "0x90F79bf6EB2c4f870365E785982E1f101E93b906";
    static final BigInteger MILLI_ETHER = BigInteger.TEN.pow(15);

    private TxFixture() {
    }

    /**
     * A wallet of a new key with every supported coin on. The supported coins and the gas prices
     * are stored as the splash and main screens store them.
     */
    static EthWallet wallet(String name) throws Exception {
        if (DbOperations.findOrphanCoins().isEmpty()) {
            saveSupportedCoins(null);
            DbOperations.saveEthGas(ApiClient.getInstance().getEthGas().blockingFirst());
        }
        String key = Numeric.toHexStringWithPrefixZeroPadded(Keys.createEcKeyPair().getPrivateKey(), 64);
        EthWallet wallet = EthInteract.importWalletByPrivateKey(name, PASSWORD, key).blockingGet();
        saveSupportedCoins(name);
        return wallet;
    }

    private static void saveSupportedCoins(String walletName) {
        List<Coin> coins = ApiClient.getInstance().getSupportAssets(1, 200).blockingFirst().getData().getData();
        for (Coin coin : coins) {
            coin.setId(null);
            coin.setWalletName(walletName);
        }
        DbOperations.saveCoins(coins);
    }

    /** The wallet's coin of that symbol, with its balance read from the chain. */
    static Coin coin(EthWallet wallet, String symbol) throws Exception {
        for (Coin coin : DbOperations.findActiveCoins(wallet.getName())) {
            if (coin.getSymbol().equals(symbol)) {
                CommonInteract.loadBalances(wallet, Collections.singletonList(coin));
                return coin;
            }
        }
        throw new AssertionError("no coin " + symbol);
    }

    static String newAddress() throws Exception {
        return "0x" + Keys.getAddress(Keys.createEcKeyPair());
    }

    /** Sends wei of the network's coin from the funder; the hash of the mined transaction. */
    static String fund(String net, String to, BigInteger wei) throws Exception {
        return send(net, Transaction.createEtherTransaction(FUNDER, null, null, null, to, wei));
    }

    /** Calls transfer(to, units) on a token contract from the given unlocked account. */
    static String fundToken(String net, String from, String contract, String to, BigInteger units) throws Exception {
        String data = FunctionEncoder.encode(new Function("transfer",
                Arrays.asList(new Address(to), new Uint256(units)), Collections.emptyList()));
        return send(net, Transaction.createFunctionCallTransaction(from, null, null, BigInteger.valueOf(100000), contract, data));
    }

    private static String send(String net, Transaction transaction) throws Exception {
        return EthInteract.loadClient(net).ethSendTransaction(transaction).send().getTransactionHash();
    }

    static BigInteger balance(String net, String address) throws Exception {
        return EthInteract.loadClient(net).ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
    }

    static BigInteger tokenBalance(String address) throws Exception {
        Coin usdt = new Coin();
        usdt.setContract(HomeFixture.USDT);
        Coin.Network network = new Coin.Network();
        network.setName("Ethereum");
        usdt.setNetwork(network);
        return CommonInteract.readBalance(usdt, address);
    }

    /** The coin's history screen, as the wallet screen opens it, once its first page is in. */
    static TransactionsActivity history(EthWallet wallet, Coin coin) {
        TransactionsActivity history = PersonalFixture.open(TransactionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransactionsActivity.class)
                        .putExtra("coin", coin).putExtra("wallet", wallet));
        assertTrue(Await.until(() -> !shows(history.findViewById(R.id.state_layout), ProgressBar.class), 15000));
        return history;
    }

    private static boolean shows(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps row `position` of the list with id recyclerView shown last. */
    static void clickRow(Activity activity, int position) {
        PersonalFixture.clickRow(activity, lastList((ViewGroup) activity.getWindow().getDecorView()), position);
    }

    /** The list shown last: a popup's list sits above the screen's own. */
    private static RecyclerView lastList(ViewGroup group) {
        RecyclerView found = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView && child.getId() == R.id.recyclerView) {
                found = (RecyclerView) child;
            } else if (child instanceof ViewGroup) {
                RecyclerView inner = lastList((ViewGroup) child);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** The text of the QR code the image view shows. */
    static String qr(Activity activity, int id) throws Exception {
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                activity.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
