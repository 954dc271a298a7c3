/*
 * Checks the signing requests a page can make, with the page's side played by calling Web3View and
 * the JS bridge directly. A message signature is requested, approved with the password, and then
 * recovered to the wallet's address with the prefixed-message rule. A batch of raw transactions
 * sent through the postMessage bridge is answered by calling the named page function with the
 * signed transactions keyed by nonce. The tests also check how requests are cancelled or refused.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.DAppScreens.answer;
import static com.selverio.wallet.ui.DAppScreens.awaitScript;
import static com.selverio.wallet.ui.DAppScreens.browser;
import static com.selverio.wallet.ui.DAppScreens.dApp;
import static com.selverio.wallet.ui.DAppScreens.password;
import static com.selverio.wallet.ui.DAppScreens.signer;
import static com.selverio.wallet.ui.DAppScreens.web3;
import static com.selverio.wallet.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.web3.Web3View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A page asks for signatures: messages (personal_sign, eth_sign), typed data, and the page bridge's
 * batch of raw transactions. The page's side is played by calling the bridges as its scripts do.
 */
@RunWith(RobolectricTestRunner.class)
public class DAppSignTest {

    private static final String PAGE = "http://127.0.0.1:8700/www/dapp/";

    @Test
    public void pageSignatureIsSignedWithThePasswordAndAnsweredToThePage() throws Exception {
        EthWallet wallet = DAppScreens.wallet();
        DAppWebActivity browser = browser(dApp("Demo Swap", PAGE, 1));
        Web3View web3 = web3(browser);

        // The hex is the bytes of "hello"; the sheet shows the decoded text, not the hex.
        web3.signPersonalMessage(7, "0x68656c6c6f");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) browser.findViewById(R.id.tv_hash)).getText().toString().endsWith("hello"));
        // The requester's name field shows the page address.
        assertEquals(PAGE, ((TextView) browser.findViewById(R.id.walletconnect_item_dapp_name)).getText().toString());
        tap(browser, R.id.tv_sign);
        password(browser, DAppScreens.PASSWORD);
        String signature = answer(browser, 7);
        // The signature recovers to the wallet over the prefixed "hello" bytes, so the hex was
        // decoded before signing.
        assertEquals(wallet.getAddress().toLowerCase(), signer("hello".getBytes(StandardCharsets.UTF_8), signature));

        web3.signPersonalMessage(8, "0x68656c6c6f");
        shadowOf(Looper.getMainLooper()).idle();
        tap(browser, R.id.icon_close);
        // Closing the sheet answers the callback with "cancelled" and no result.
        awaitScript(browser, "executeCallback(8,\"cancelled\",null)");

        web3.signTypedMessage(9, "{\"types\":{\"EIP712Domain\":[{\"name\":\"name\",\"type\":\"string\"}],"
                + "\"Mail\":[{\"name\":\"contents\",\"type\":\"string\"}]},\"primaryType\":\"Mail\","
                + "\"domain\":{\"name\":\"Demo\"},\"message\":{\"contents\":\"hi\"}}");
        // The typed-data request is answered "cancelled" without any tap, so it is never offered
        // for signing.
        awaitScript(browser, "executeCallback(9,\"cancelled\",null)");
    }

    @Test
    public void ethSignOfBinaryDataRecoversToTheWallet() throws Exception {
        EthWallet wallet = DAppScreens.wallet();
        DAppWebActivity browser = browser(dApp("Demo Swap", PAGE, 1));
        byte[] hash = new byte[32];
        // 32 bytes that are not text: signing must use the raw bytes, since the signature is
        // checked over exactly those bytes.
        Arrays.fill(hash, (byte) 0xfe);
        web3(browser).signMessage(3, Numeric.toHexString(hash));
        shadowOf(Looper.getMainLooper()).idle();
        tap(browser, R.id.tv_sign);
        password(browser, DAppScreens.PASSWORD);
        String signature = answer(browser, 3);
        assertEquals(wallet.getAddress().toLowerCase(), signer(hash, signature));
    }

    @Test
    public void batchSigningAnswersThePageFunctionWithRawTransactions() throws Exception {
        EthWallet wallet = DAppScreens.wallet();
        DAppWebActivity browser = browser(dApp("Demo Swap", PAGE, 1));
        // The bridge object is the one registered under the name postMessage, fetched the way the
        // page reaches it.
        DAppWebActivity.JsBridge bridge = (DAppWebActivity.JsBridge) shadowOf(web3(browser)).getJavascriptInterface("postMessage");
        String to = "0x70997970c51812dc3a010c7d01b50e0d17dc79c8";
        // One transaction with nonce 5, value 7 and chain id 20181205, all as decimal strings.
        String txs = "[{\"nonce\":\"5\",\"gasPrice\":\"1000000000\",\"gasLimit\":\"21000\",\"to\":\"" + to
                + "\",\"from\":\"" + wallet.getAddress() + "\",\"value\":\"7\",\"data\":\"\",\"chainId\":\"20181205\"}]";
        JsonObject action = new JsonObject();
        action.addProperty("type", "signTxs");
        action.addProperty("funcName", "app.done");
        action.addProperty("data", txs);

        // onCall returns an empty string at once; the signed result arrives later as a script.
        assertEquals("", bridge.onCall(action.toString()));
        shadowOf(Looper.getMainLooper()).idle();
        tap(browser, R.id.tv_sign);
        password(browser, DAppScreens.PASSWORD);
        String script = awaitScript(browser, "(\"app.done\",");
        // The JSON starts right after "\"app.done\"," (11 characters), and the last character of
        // the script, the closing parenthesis, is dropped.
        JsonObject signed = new Gson().fromJson(script.substring(script.indexOf("\"app.done\",") + 11, script.length() - 1), JsonObject.class);
        // The result is keyed by nonce, so nonce 5 gives the raw signed transaction.
        SignedRawTransaction raw = (SignedRawTransaction) TransactionDecoder.decode(signed.get("5").getAsString());
        assertEquals(wallet.getAddress().toLowerCase(), raw.getFrom());
        assertEquals(to, raw.getTo());
        assertEquals(BigInteger.valueOf(7), raw.getValue());
        // The decoded transaction keeps the batch's sender, recipient, value and chain id.
        assertEquals(Long.valueOf(20181205), raw.getChainId());

        // A batch for another chain asks for the network first.
        bridge.onCall(action.toString().replace("20181205", "56"));
        shadowOf(Looper.getMainLooper()).idle();
        // The network prompt's title view shows that the batch was not signed straight away.
        assertNotNull(browser.findViewById(R.id.popup_title));
    }
}
