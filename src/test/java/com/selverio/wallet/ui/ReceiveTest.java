/*
 * Tests the receive screen, opened from the second wallet's ETH history. It checks the address as
 * text and as QR content, and that tapping the address copies it and shows a toast. The wallet
 * picker then switches to the first wallet, with its row 0, and the coin picker chooses USDT and
 * changes the description. Finally the picker selects the key-imported wallet at row 2 and copies
 * its address.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.TxFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.greendao.db.DbOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Keys;
import org.web3j.utils.Numeric;

import java.util.ArrayList;
import java.util.List;

/**
 * The receive screen: the chosen wallet's address as text and QR, its wallet and coin pickers, and
 * tap to copy, also for a wallet with no coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {

    @Test
    public void receiveShowsTheChosenWalletsAddress() throws Exception {
        EthWallet first = TxFixture.wallet("first");
        EthWallet second = TxFixture.wallet("second");
        // A random EC key as hex, zero-padded to 64 digits with a 0x prefix, so that a key with
        // leading zero bytes still gives a full-length string; blockingGet waits for the import.
        EthWallet bare = EthInteract.importWalletByPrivateKey("bare", TxFixture.PASSWORD,
                Numeric.toHexStringWithPrefixZeroPadded(Keys.createEcKeyPair().getPrivateKey(), 64)).blockingGet();
        TransactionsActivity history = TxFixture.history(second, TxFixture.coin(second, "ETH"));
        Screens.tap(history, R.id.tv_receive);
        // Opened from the history of the second wallet, so the screen starts on that wallet.
        ReceiveActivity receive = Screens.next(history, ReceiveActivity.class);

        assertEquals(second.getAddress(), text(receive, R.id.tv_address));
        // The QR image must decode to the same address as the text.
        assertEquals(second.getAddress(), TxFixture.qr(receive, R.id.iv_qr));
        Screens.tap(receive, R.id.tv_address);
        ClipboardManager clipboard = (ClipboardManager) receive.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(second.getAddress(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(receive.getString(R.string.copy_clipboard), ShadowToast.getTextOfLatestToast());

        // The condition never holds, so this only lets up to 500 ms pass before the wallet picker
        // is opened.
        Await.until(() -> false, 500);
        Screens.tap(receive, R.id.rl_wallet_select);
        TxFixture.clickRow(receive, 0);
        assertTrue(Await.until(() -> first.getAddress().equals(text(receive, R.id.tv_address)), 5000));
        assertEquals(first.getAddress(), TxFixture.qr(receive, R.id.iv_qr));

        Screens.tap(receive, R.id.tv_coin_name);
        List<String> symbols = new ArrayList<>();
        // Built in the same order as findActiveCoins, so the index of "USDT" is its row in the
        // coin picker; the index is -1 if the first wallet has no active USDT.
        for (Coin coin : DbOperations.findActiveCoins(first.getName())) {
            symbols.add(coin.getSymbol());
        }
        TxFixture.clickRow(receive, symbols.indexOf("USDT"));
        assertEquals("USDT", text(receive, R.id.tv_coin_name));
        // The description names the chosen symbol.
        assertEquals("Send only USDT to this address", text(receive, R.id.tv_desc));

        Await.until(() -> false, 500);
        Screens.tap(receive, R.id.rl_wallet_select);
        TxFixture.clickRow(receive, 2);
        Screens.tap(receive, R.id.tv_address);
        // The wallet with no coins still shows and copies its address.
        assertEquals(bare.getAddress(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
