/*
 * Each test imports a wallet of a fresh key, funds it from the funder on a local chain, opens the
 * send screen from the coin's history, enters the address and amount, and confirms with the
 * password. It then checks balances read back from the chain, the stored transaction and the
 * status screen. openSend, enter and confirm must run in that order, because each step works on
 * the screen the step before leaves. The refusal tests stop before the confirm sheet and read the
 * latest toast instead.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.TxFixture.MILLI_ETHER;
import static com.selverio.wallet.ui.TxFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.greendao.db.DbOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.List;

/**
 * Sending the network's coin and an ERC-20 token from a coin's history, through the confirm sheet
 * and the password, on the local chains.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTest {

    /** The send screen the coin's history opens, once balances, gas prices and the estimate are in. */
    private static SendActivity openSend(EthWallet wallet, Coin coin) {
        TransactionsActivity history = TxFixture.history(wallet, coin);
        Screens.tap(history, R.id.tv_send);
        SendActivity send = Screens.next(history, SendActivity.class);
        // The available and free values stay empty until the balance and the fee estimate arrive.
        // Up to 15 s are allowed, so a timeout fails here and not in a later step.
        assertTrue(Await.until(() -> text(send, R.id.tv_available_value).length() > 0
                && text(send, R.id.tv_free_value).length() > 0, 15000));
        return send;
    }

    /** Types the address, then the amount, each followed by the estimate it asks for. */
    private static void enter(SendActivity send, String to, String value) {
        Screens.type(send, R.id.et_to, to);
        // The condition is never true, so this is a fixed 500 ms pause. It lets the estimate
        // started by the new address finish before the amount is typed.
        Await.until(() -> false, 500);
        Screens.type(send, R.id.et_value, value);
        Await.until(() -> false, 500);
    }

    /** Send, confirm the sheet, then type the password; what the screen starts next. */
    private static Intent confirm(SendActivity send, String password) {
        // The first tap opens the confirm sheet, and tv_next lives on that sheet, so the two taps
        // cannot be swapped.
        Screens.tap(send, R.id.btn_send);
        Screens.tap(send, R.id.tv_next);
        DAppScreens.password(send, password);
        // Waits up to 20 s for the screen started after the password. The result is null if none
        // was started, and callers then fail on it.
        return Await.startedActivity(send, 20000);
    }

    private static TransactionReceipt receipt(String net, String hash) throws Exception {
        // Optional.get() throws when there is no receipt, so this only works for a transaction
        // that has been mined.
        return EthInteract.loadClient(net).ethGetTransactionReceipt(hash).send().getTransactionReceipt().get();
    }

    @Test
    public void sendEtherFromTheCoinHistory() throws Exception {
        EthWallet wallet = TxFixture.wallet("eth");
        // 100 milli-ether is 0.1 ETH, so sending 0.02 leaves 0.08 minus the fee.
        TxFixture.fund("Ethereum", wallet.getAddress(), MILLI_ETHER.multiply(BigInteger.valueOf(100)));
        String to = TxFixture.newAddress();
        SendActivity send = openSend(wallet, TxFixture.coin(wallet, "ETH"));
        enter(send, to, "0.02");

        Screens.tap(send, R.id.btn_send);
        Screens.tap(send, R.id.tv_next);
        // A wrong password must show the error and start nothing, which leaves the prompt open for
        // the second try below.
        DAppScreens.password(send, "Wrong1234");
        assertEquals(View.VISIBLE, send.findViewById(R.id.wrong_error).getVisibility());
        DAppScreens.password(send, TxFixture.PASSWORD);
        Intent status = Await.startedActivity(send, 20000);

        assertEquals(SendStatusActivity.class.getName(), status.getComponent().getClassName());
        Transaction sent = (Transaction) status.getSerializableExtra("transaction");
        // The fee is the gas used from the receipt times the gas price sent with the transaction.
        // For example, 21000 gas at 1 gwei takes 0.000021 ETH from the sender on top of the 20
        // milli sent.
        BigInteger fee = receipt("Ethereum", sent.getHash()).getGasUsed().multiply(BigInteger.valueOf(sent.getGasPrice()));
        assertEquals(MILLI_ETHER.multiply(BigInteger.valueOf(20)), TxFixture.balance("Ethereum", to));
        assertEquals(MILLI_ETHER.multiply(BigInteger.valueOf(80)).subtract(fee), TxFixture.balance("Ethereum", wallet.getAddress()));
        List<Transaction> saved = DbOperations.findNetTransactions(wallet.getAddress(), "Ethereum");
        assertEquals(sent.getHash(), saved.get(0).getHash());
        // The first stored row for this net is this send, with status 0.
        assertEquals(0, saved.get(0).getStatus());
        assertEquals(sent.getHash(), text(PersonalFixture.open(SendStatusActivity.class, status), R.id.tv_hash));
    }

    @Test
    public void sendQkiSignsForItsChain() throws Exception {
        EthWallet wallet = TxFixture.wallet("qki");
        // 1000 milli is one whole QKI, and 0.5 of it arrives as 500 milli at a fresh address that
        // started at zero.
        TxFixture.fund("QKI", wallet.getAddress(), MILLI_ETHER.multiply(BigInteger.valueOf(1000)));
        String to = TxFixture.newAddress();
        SendActivity send = openSend(wallet, TxFixture.coin(wallet, "QKI"));
        enter(send, to, "0.5");
        Intent status = confirm(send, TxFixture.PASSWORD);
        assertEquals(SendStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(MILLI_ETHER.multiply(BigInteger.valueOf(500)), TxFixture.balance("QKI", to));
    }

    @Test
    public void sendUsdtCallsTheTokensTransfer() throws Exception {
        EthWallet wallet = TxFixture.wallet("usdt");
        // Ether is sent first to pay for gas, then 50_000000 token units. The amounts below imply
        // six decimals: 12.5 typed becomes 12_500000 units, which leaves 37_500000.
        TxFixture.fund("Ethereum", wallet.getAddress(), MILLI_ETHER.multiply(BigInteger.valueOf(100)));
        TxFixture.fundToken("Ethereum", TxFixture.FUNDER, HomeFixture.USDT, wallet.getAddress(), BigInteger.valueOf(50_000000));
        String to = TxFixture.newAddress();
        SendActivity send = openSend(wallet, TxFixture.coin(wallet, "USDT"));
        enter(send, to, "12.5");
        Transaction sent = (Transaction) confirm(send, TxFixture.PASSWORD).getSerializableExtra("transaction");

        assertEquals(BigInteger.valueOf(12_500000), TxFixture.tokenBalance(to));
        assertEquals(BigInteger.valueOf(37_500000), TxFixture.tokenBalance(wallet.getAddress()));
        org.web3j.protocol.core.methods.response.Transaction onChain = EthInteract.loadClient("Ethereum")
                .ethGetTransactionByHash(sent.getHash()).send().getTransaction().get();
        // A token send goes to the contract with no ether value, and the recipient and amount
        // travel in the input instead.
        assertEquals(HomeFixture.USDT, onChain.getTo());
        assertEquals(BigInteger.ZERO, onChain.getValue());
        // The expected input is the four-byte selector, then the recipient address and the amount,
        // each zero-padded to 64 hex digits (one 32-byte word apiece).
        assertEquals("0xa9059cbb" + Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(to), 64)
                + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(12_500000), 64), onChain.getInput());
    }

    @Test
    public void sendingBeforeAnyGasPriceIsStoredIsRefused() throws Exception {
        EthWallet wallet = TxFixture.wallet("nogas");
        // Cleared after wallet(), which may store gas prices, so that no price is stored when the
        // send screen opens. The screen is opened directly here, not through openSend, which waits
        // for the fee values.
        DbOperations.clearEthGas();
        TransactionsActivity history = TxFixture.history(wallet, TxFixture.coin(wallet, "ETH"));
        Screens.tap(history, R.id.tv_send);
        SendActivity send = Screens.next(history, SendActivity.class);
        enter(send, TxFixture.newAddress(), "0.01");
        Screens.tap(send, R.id.btn_send);
        // With no stored gas price, the send is refused with the retry toast.
        assertEquals(send.getString(R.string.load_failed_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badAddressesAndAmountsAboveBalancePlusFeeAreRefused() throws Exception {
        EthWallet wallet = TxFixture.wallet("refuse");
        TxFixture.fund("Ethereum", wallet.getAddress(), MILLI_ETHER.multiply(BigInteger.valueOf(100)));
        SendActivity send = openSend(wallet, TxFixture.coin(wallet, "ETH"));
        String to = TxFixture.newAddress();

        // Each call to enter replaces both fields, so the checks below run one after another on
        // the same screen.
        enter(send, "", "0.01");
        Screens.tap(send, R.id.btn_send);
        assertEquals(send.getString(R.string.toast_invalid_amount), ShadowToast.getTextOfLatestToast());
        // Too short to be an address.
        enter(send, "0x12345", "0.01");
        Screens.tap(send, R.id.btn_send);
        assertEquals(send.getString(R.string.toast_invalid_address), ShadowToast.getTextOfLatestToast());
        // the whole balance leaves nothing for the fee
        enter(send, to, "0.1");
        Screens.tap(send, R.id.btn_send);
        assertEquals("Insufficient Ethereum balance", ShadowToast.getTextOfLatestToast());
        // No confirm sheet was opened, so its next button cannot be found in the screen.
        assertNull(send.findViewById(R.id.tv_next));

        // This wallet holds no USDT at all, so even 1 exceeds its balance.
        SendActivity token = openSend(wallet, TxFixture.coin(wallet, "USDT"));
        enter(token, to, "1");
        Screens.tap(token, R.id.btn_send);
        assertEquals("Insufficient USDT balance", ShadowToast.getTextOfLatestToast());
        assertNull(token.findViewById(R.id.tv_next));
    }
}
