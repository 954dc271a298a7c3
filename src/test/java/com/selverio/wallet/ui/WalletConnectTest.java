/*
 * Drives WalletConnectActivity end to end against a DAppPeer that the test controls. Each test
 * opens the activity with a wc link in the "wcCode" extra, then reads the DApp's reply with
 * dapp.next() after each tap. setUp imports the signing wallet and binds the WalletConnectService
 * built by Robolectric, so the activity reaches that instance. approve() is the shared first step
 * for tests that need a live session. Sessions are checked in the greenDAO table by topic, and a
 * sent transaction is checked on the local chain node over JSON-RPC.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selverio.wallet.App;
import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.GreenDaoWCSession;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.data.service.WalletConnectService;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.greendao.db.GreenDaoWCSessionDao;
import com.selverio.wallet.walletconnect.DAppPeer;
import com.selverio.wallet.web3.Web3View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Hash;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The WalletConnect jobs, with the tests' own DApp (DAppPeer) on the bridge stand-in and the ETH
 * chain stand-in (stubs/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletConnectTest {

    /**
     * Private keys of the two imported wallets, used as given; the second is imported only in
     * approveOrRejectSession.
     */
    private static final String KEY = "0x7c852118294e51e653712a81e05800f419141751be58f605c371e15141b007a6";
    private static final String KEY2 = "0x5de4111afa1a4b94908f83103eb1f1706367c2e68ca870fc3fb9a804cdab365a";
    /**
     * Password set at import and typed again through DAppScreens.password when a request is signed
     * or sent.
     */
    private static final String PASSWORD = "Abcd12345";

    /**
     * Robolectric's application, used to register the bound service and to read the expected
     * strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private EthWallet wallet;
    private DAppPeer dapp;
    /**
     * The WalletConnectActivity opened last by open(); each call replaces it, and the helpers read
     * their views from it.
     */
    private WalletConnectActivity activity;

    @Before
    public void setUp() {
        // Imported blockingly, so the wallet exists before any screen opens.
        wallet = EthInteract.importWalletByPrivateKey("wc", PASSWORD, KEY).blockingGet();
        WalletConnectService service = Robolectric.setupService(WalletConnectService.class);
        // Registers the service's binder for its ComponentName, so the activity's bindService call
        // is answered with this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WalletConnectService.class), service.onBind(null));
        // A fresh DApp peer for each test, closed in tearDown.
        dapp = new DAppPeer();
    }

    @After
    public void tearDown() {
        dapp.close();
    }

    @Test
    public void connectFromLink() throws Exception {
        // A VIEW intent carrying the DApp's wc: URI, the way a link opened from outside arrives.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(dapp.uri()))).setup().get();
        // Waits up to 8 s for the splash to start its next screen; the link is passed on under
        // "ws_data" with a "wcintent:" prefix.
        Intent main = Await.startedActivity(splash, 8000);
        assertEquals("wcintent:" + dapp.uri(), main.getStringExtra("ws_data"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity hands the same prefixed link on under "wcCode", the extra that
        // WalletConnectActivity reads.
        assertEquals("wcintent:" + dapp.uri(), shadowOf(home).getNextStartedActivity().getStringExtra("wcCode"));

        // The DApp posts its session request now, so the activity opened below finds it waiting.
        dapp.sessionRequest(1);
        DAppWebActivity browser = DAppScreens.browser(DAppScreens.dApp("Demo Swap", "http://127.0.0.1:8700/www/dapp/", 1));
        Web3View web3 = DAppScreens.web3(browser);
        // The DApp browser's WebViewClient must claim the wc: URI by returning true, rather than
        // load it as a page.
        assertTrue(shadowOf(web3).getWebViewClient().shouldOverrideUrlLoading(web3, dapp.uri()));
        Intent intent = Screens.started(browser);
        // Links caught inside the browser carry the "wclocal:" prefix instead of "wcintent:".
        assertEquals("wclocal:" + dapp.uri(), intent.getStringExtra("wcCode"));
        open(intent);
        // The session request is shown with the peer's name and the current wallet's address.
        assertEquals("Test DApp", activity.tvName.getText().toString());
        assertEquals(wallet.getAddress(), activity.tvAddress.getText().toString());

        // A hand-written link that no DAppPeer in this test serves: the activity finishes and
        // shows the restart toast.
        open(new Intent().putExtra("wcCode", "wcintent:wc:topic@1?key=00"));
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.restart_walletconnect_session), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void approveOrRejectSession() throws Exception {
        // A second wallet, which the chooser lists as its last row.
        EthWallet second = EthInteract.importWalletByPrivateKey("wc2", PASSWORD, KEY2).blockingGet();
        dapp.sessionRequest(1);
        open(new Intent().putExtra("wcCode", dapp.uri()));
        // The address line opens the wallet and network chooser; lastRow checks that each pick is
        // the final row of the list.
        Screens.tap(activity, R.id.tv_address);
        lastRow("wc2").performClick();
        lastRow("BSC").performClick();
        // Approves with the chosen account and network; the reply carries BSC's chain id 56, and
        // the session is stored for the second wallet.
        activity.tvOk.performClick();
        JsonObject result = dapp.next().getAsJsonObject("result");
        assertEquals(second.getAddress(), result.getAsJsonArray("accounts").get(0).getAsString());
        assertEquals(56, result.get("chainId").getAsLong());
        assertEquals(second.getAddress(), storedSession(dapp.topic).getWalletAccount());

        // A second peer, so the rejection runs on a session request that was never approved.
        DAppPeer refused = new DAppPeer();
        refused.sessionRequest(1);
        open(new Intent().putExtra("wcCode", refused.uri()));
        // Closing the request sends an error reply with the reject message, then finishes the
        // activity.
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals(app.getString(R.string.message_reject_request),
                refused.next().getAsJsonObject("error").get("message").getAsString());
        assertTrue(activity.isFinishing());
        refused.close();
    }

    @Test
    public void signMessage() throws Exception {
        approve();
        // personal_sign takes the hex message first and the address second; eth_sign below takes
        // them the other way round, as in Ethereum JSON-RPC.
        dapp.request("personal_sign", Numeric.toHexString("hello".getBytes(StandardCharsets.UTF_8)), wallet.getAddress());
        // The signing sheet is built after the request arrives, so the test waits for its button.
        until(() -> activity.findViewById(R.id.tv_sign) != null);
        activity.findViewById(R.id.tv_sign).performClick();
        DAppScreens.password(activity, PASSWORD);
        String signature = dapp.next().get("result").getAsString();
        // Recovers the signer of "hello" from the signature and compares it with the wallet
        // address in lower case.
        assertEquals(wallet.getAddress().toLowerCase(), DAppScreens.signer("hello".getBytes(StandardCharsets.UTF_8), signature));
        // The counter shows one signed request for this session.
        assertEquals(app.getString(R.string.wc_signed_count, 1), activity.tvCount.getText().toString());

        // In web3j, Hash.sha3 is Keccak-256; the resulting 32-byte hash is the eth_sign payload.
        byte[] hash = Hash.sha3("data".getBytes(StandardCharsets.UTF_8));
        dapp.request("eth_sign", wallet.getAddress(), Numeric.toHexString(hash));
        until(() -> activity.findViewById(R.id.icon_close) != null);
        // Dismissing the sheet rejects the request with the same reject message.
        activity.findViewById(R.id.icon_close).performClick();
        assertEquals(app.getString(R.string.message_reject_request),
                dapp.next().getAsJsonObject("error").get("message").getAsString());

        // eth_signTransaction is answered with an error straight away, with no sheet to tap.
        dapp.request("eth_signTransaction", new HashMap<>());
        assertEquals("Method not supported", dapp.next().getAsJsonObject("error").get("message").getAsString());

        // With the session connected, OK sends wc_sessionUpdate to the DApp; the test expects the
        // stored session still to be found right after.
        activity.tvOk.performClick();
        assertEquals("wc_sessionUpdate", dapp.next().get("method").getAsString());
        assertNotNull(storedSession(dapp.topic));
    }

    @Test
    public void sendTransaction() throws Exception {
        approve();
        Map<String, String> tx = new HashMap<>();
        // A transfer of 1 wei from the wallet to itself, with gas and gas price given as hex
        // strings.
        tx.put("from", wallet.getAddress());
        tx.put("to", wallet.getAddress());
        tx.put("value", "0x1");
        tx.put("gas", "0x5208");
        tx.put("gasPrice", "0x3b9aca00");
        dapp.request("eth_sendTransaction", tx);
        // Waits for the confirm sheet, which is built after the request reaches the activity.
        until(() -> activity.findViewById(R.id.btn_confirm) != null);
        activity.findViewById(R.id.btn_confirm).performClick();
        DAppScreens.password(activity, PASSWORD);
        // The reply's result is the transaction hash, which is looked up on the local node and
        // among the stored transactions.
        String hash = dapp.next().get("result").getAsString();
        Web3j chain = Web3j.build(new HttpService("http://127.0.0.1:8545"));
        assertTrue(chain.ethGetTransactionByHash(hash).send().getTransaction().isPresent());
        assertTrue(DbOperations.loadAllTransactions().stream().anyMatch(saved -> hash.equals(saved.getHash())));
        // The presenter lists one signed element for this session's topic: the transaction just
        // sent.
        assertEquals(1, new WalletConnectPresenter(activity).getSignElements(dapp.topic).size());
    }

    @Test
    public void disconnect() throws Exception {
        approve();
        // The DApp ends the session itself: approved=false finishes the activity and deletes the
        // stored session.
        dapp.request("wc_sessionUpdate", Collections.singletonMap("approved", false));
        until(activity::isFinishing);
        assertNull(storedSession(dapp.topic));

        DAppPeer other = new DAppPeer();
        // approve() and tearDown act on the dapp field, so from here on they use the new peer.
        dapp = other;
        approve();
        // This time the wallet side ends the session: OK sends wc_sessionUpdate, finishes the
        // activity and deletes the session.
        activity.tvOk.performClick();
        JsonObject update = dapp.next();
        assertEquals("wc_sessionUpdate", update.get("method").getAsString());
        assertTrue(activity.isFinishing());
        assertNull(storedSession(dapp.topic));
    }

    /** The DApp's session request, shown and approved: the DApp gets the account and chain id. */
    private void approve() throws Exception {
        dapp.sessionRequest(1);
        open(new Intent().putExtra("wcCode", "wcintent:" + dapp.uri()));
        activity.tvOk.performClick();
        JsonObject result = dapp.next().getAsJsonObject("result");
        assertTrue(result.get("approved").getAsBoolean());
        assertEquals(wallet.getAddress(), result.getAsJsonArray("accounts").get(0).getAsString());
        // Chain id 1 is what the DApp receives when no network is picked in the chooser, unlike
        // the 56 sent after picking BSC.
        assertEquals(1, result.get("chainId").getAsLong());
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(WalletConnectActivity.class,
                intent.setClass(app, WalletConnectActivity.class)).setup().get();
        // Returns once the activity either finishes or shows its content, so callers check which
        // of the two happened.
        until(() -> activity.isFinishing() || activity.clContent.getVisibility() == View.VISIBLE);
    }

    /** The last row of the wallet and network list, named as expected. */
    private View lastRow(String name) {
        RecyclerView rows = activity.findViewById(R.id.rv);
        // Lays the list out so that view holders exist; without this,
        // findViewHolderForAdapterPosition has nothing to return.
        Screens.layOut(rows);
        // Takes the holder at the last adapter position; if that row has no holder, this line
        // fails with a NullPointerException.
        View last = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertEquals(name, ((TextView) last.findViewById(R.id.tv_name)).getText().toString());
        return last;
    }

    private GreenDaoWCSession storedSession(String topic) {
        // unique() gives null when no row has this topic, which is what disconnect asserts after a
        // session ends.
        return App.getDaoSession().getGreenDaoWCSessionDao().queryBuilder()
                .where(GreenDaoWCSessionDao.Properties.SessionId.eq(topic)).unique();
    }

    private static void until(BooleanSupplier condition) {
        // Fails the test if the condition is still false after 10 s.
        assertTrue(Await.until(condition, 10000));
    }
}
