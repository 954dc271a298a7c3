/*
 * Checks the eth_sendTransaction path by calling Web3View.signTransaction as a page script would.
 * The call opens a confirm sheet; its checkbox can open a window where no password is asked. The
 * signed transaction goes to the local QKI node, and its hash or "cancelled" comes back through
 * executeCallback. Each test funds a fresh wallet first. App.transferConfirmedAt is static and
 * carries the password-free window, so it is reset before every test.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.DAppScreens.answer;
import static com.selverio.wallet.ui.DAppScreens.awaitScript;
import static com.selverio.wallet.ui.DAppScreens.browser;
import static com.selverio.wallet.ui.DAppScreens.dApp;
import static com.selverio.wallet.ui.DAppScreens.password;
import static com.selverio.wallet.ui.DAppScreens.web3;
import static com.selverio.wallet.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selverio.wallet.App;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.web3.Web3View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.protocol.core.methods.response.Transaction;

import java.math.BigInteger;
import java.time.Duration;

/**
 * A page asks to send a transaction (eth_sendTransaction): confirm, password or the password-free
 * window, signed and sent on the local QKI chain, the hash back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DAppSendTest {

    private static final String PAGE = "http://127.0.0.1:8700/www/dapp/";
    private static final String TO = "0x9965507d1a55bcc2695c58ba16fb37d819b0a4dc";

    @Before
    public void noPasswordFreeWindowYet() {
        // Zero means no password-free window is open, so a window opened by an earlier test cannot
        // skip the password here.
        App.transferConfirmedAt = 0;
    }

    /** The sheet's 3-second pause between requests runs out. */
    private static void later() {
        // Four seconds of looper time is one more than the pause, so the next request can open a
        // new sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void pageTransactionIsSentOnTheChainAndItsHashAnswered() throws Exception {
        EthWallet wallet = DAppScreens.wallet();
        DAppWebActivity browser = browser(dApp("Demo Swap", PAGE, 1));

        // Only recipient and value are given; the value is one coin, shown as "1 QKI" and read
        // back from the chain as 10^18.
        web3(browser).signTransaction(11, TO, "0xde0b6b3a7640000", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 QKI", ((TextView) browser.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(TO, ((TextView) browser.findViewById(R.id.to)).getText().toString());
        tap(browser, R.id.btn_confirm);
        password(browser, DAppScreens.PASSWORD);
        String hash = answer(browser, 11);

        // The hash answered to the page is looked up on the node to prove the transaction was
        // really sent.
        Transaction sent = DAppScreens.qki().ethGetTransactionByHash(hash).send().getTransaction().get();
        // The node reports addresses in lower case, hence the lowered wallet address.
        assertEquals(wallet.getAddress().toLowerCase(), sent.getFrom());
        assertEquals(TO, sent.getTo());
        assertEquals(new BigInteger("1000000000000000000"), sent.getValue());
        // No gas was passed, yet the chain shows 100000, so the wallet fills in that limit for a
        // blank field.
        assertEquals(BigInteger.valueOf(100000), sent.getGas());
    }

    @Test
    public void passwordFreeWindowSendsWithoutAskingAgain() throws Exception {
        DAppScreens.wallet();
        DAppWebActivity browser = browser(dApp("Demo Swap", PAGE, 1));
        Web3View web3 = web3(browser);

        web3.signTransaction(1, TO, "0x1", "0x5208", "0x3b9aca00", "");
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox noPassword = browser.findViewById(R.id.chb_wise_remind);
        // The box starts unchecked because @Before closed any earlier window.
        assertFalse(noPassword.isChecked());
        noPassword.setChecked(true);
        tap(browser, R.id.btn_confirm);
        password(browser, DAppScreens.PASSWORD);
        // 66 characters is "0x" plus 64 hex digits, the length of a transaction hash.
        assertEquals(66, answer(browser, 1).length());

        later();
        web3.signTransaction(2, TO, "0x2", "0x5208", "0x3b9aca00", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Inside the open window the box shows as already checked, and confirming signs without a
        // password field.
        assertTrue(((CheckBox) browser.findViewById(R.id.chb_wise_remind)).isChecked());
        tap(browser, R.id.btn_confirm);
        assertNull(browser.findViewById(R.id.input_password));
        assertEquals(66, answer(browser, 2).length());
    }

    @Test
    public void transactionsWithoutRecipientAndPayloadAreRefusedAndOthersConfirmed() throws Exception {
        DAppScreens.wallet();
        DAppWebActivity browser = browser(dApp("Demo Swap", PAGE, 1));
        Web3View web3 = web3(browser);

        // With neither recipient nor payload, the request is answered "cancelled" at once and no
        // confirm sheet opens.
        web3.signTransaction(1, "", "0x1", "", "", "");
        awaitScript(browser, "executeCallback(1,\"cancelled\",null)");
        assertNull(browser.findViewById(R.id.btn_confirm));

        web3.signTransaction(2, "", "", "", "", "0x6080");
        shadowOf(Looper.getMainLooper()).idle();
        // With no recipient but a payload, the sheet shows contract creation in place of an
        // address.
        assertEquals(browser.getString(R.string.contract_creation), ((TextView) browser.findViewById(R.id.to)).getText().toString());
        tap(browser, R.id.icon_close);
        awaitScript(browser, "executeCallback(2,\"cancelled\",null)");

        later();
        web3.signTransaction(3, TO, "", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        // A recipient with no value is shown as "0 QKI".
        assertEquals("0 QKI", ((TextView) browser.findViewById(R.id.tv_amount)).getText().toString());
        tap(browser, R.id.icon_close);
        awaitScript(browser, "executeCallback(3,\"cancelled\",null)");
    }

    @Test
    public void nodeRefusalIsAnsweredToThePage() throws Exception {
        DAppScreens.wallet();
        DAppWebActivity browser = browser(dApp("Demo Swap", PAGE, 1));
        // The node refuses this value; the page gets "cancelled" and the user gets a toast.
        web3(browser).signTransaction(4, TO, "0x3635c9adc5dea00000", "0x5208", "0x3b9aca00", "");
        shadowOf(Looper.getMainLooper()).idle();
        tap(browser, R.id.btn_confirm);
        password(browser, DAppScreens.PASSWORD);
        awaitScript(browser, "executeCallback(4,\"cancelled\",null)");
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
