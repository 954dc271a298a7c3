package com.selverio.wallet.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.DAppOpenHistory;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.web3.Web3View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.Request;
import org.web3j.protocol.core.Response;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The DApp screens as a user drives them, and a funded wallet of its own on the local QKI chain.
 */
final class DAppScreens {

    static final String PASSWORD = "Dapp1234";
    static final String QKI_NODE = "http://127.0.0.1:8546";

    private DAppScreens() {
    }

    /** A new wallet (its own key, 10 coins on the QKI chain), stored as the app stores one. */
    static EthWallet wallet() throws Exception {
        ECKeyPair keys = Keys.createEcKeyPair();
        EthWallet wallet = EthInteract.importWalletByPrivateKey("dapp", PASSWORD,
                Numeric.toHexStringNoPrefixZeroPadded(keys.getPrivateKey(), 64)).blockingGet();
        new Request<>("evm_setAccountBalance", Arrays.asList(wallet.getAddress(), "0x8ac7230489e80000"),
                new HttpService(QKI_NODE), Response.class).send();
        return wallet;
    }

    static Web3j qki() {
        return Web3j.build(new HttpService(QKI_NODE));
    }

    static DApp dApp(String name, String href, int networkType) {
        DApp dApp = new DApp();
        dApp.name = name;
        dApp.href = href;
        dApp.is_dec = 1;
        dApp.network_type = networkType;
        return dApp;
    }

    /** The browser on a DApp opened before (no first-open prompt), its page loaded for the wallet. */
    static DAppWebActivity browser(DApp dApp) {
        DAppOpenHistory opened = new DAppOpenHistory();
        opened.setUrl(dApp.href);
        opened.setIsOpen(true);
        DbOperations.saveDAppOpenHistory(opened);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAppWebActivity.class).putExtra("dapp", dApp);
        DAppWebActivity browser = Robolectric.buildActivity(DAppWebActivity.class, intent).setup().get();
        assertTrue("page not loaded", Await.until(() -> dApp.href.equals(shadowOf(web3(browser)).getLastLoadedUrl()), 10000));
        return browser;
    }

    static Web3View web3(Activity browser) {
        return browser.findViewById(R.id.web3);
    }

    /** The script last sent to the page. */
    static String lastScript(Activity browser) {
        return shadowOf(web3(browser)).getLastEvaluatedJavascript();
    }

    /** Runs the main looper until the page is sent a script containing the text. */
    static String awaitScript(Activity browser, String text) {
        assertTrue("no script with " + text + ", last: " + lastScript(browser),
                Await.until(() -> String.valueOf(lastScript(browser)).contains(text), 20000));
        return lastScript(browser);
    }

    /** The result the page's callback number callbackId was answered with (an error fails). */
    static String answer(Activity browser, int callbackId) {
        String script = awaitScript(browser, "executeCallback(" + callbackId + ",");
        Matcher m = Pattern.compile("executeCallback\\(" + callbackId + ",null,\"(0x[0-9a-f]+)\"\\)").matcher(script);
        assertTrue(script, m.find());
        return m.group(1);
    }

    static void password(Activity screen, String password) {
        ((EditText) screen.findViewById(R.id.input_password)).setText(password);
        Screens.tap(screen, R.id.confirm);
    }

    /** The texts (view textId) of a list's rows, laid out as a user scrolling would see them. */
    static List<String> rows(Activity screen, int textId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Screens.layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** The address a 65-byte r‖s‖v signature over the prefixed message recovers to. */
    static String signer(byte[] message, String signature) throws Exception {
        byte[] bytes = Numeric.hexStringToByteArray(signature);
        Sign.SignatureData data = new Sign.SignatureData(bytes[64], Arrays.copyOfRange(bytes, 0, 32), Arrays.copyOfRange(bytes, 32, 64));
        return "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey(message, data));
    }
}
