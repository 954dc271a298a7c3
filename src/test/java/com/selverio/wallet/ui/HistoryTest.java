/*
 * Checks the history screens against real transfers made by TxFixture.fund on named networks. Some
 * tests also save Transaction rows to the local database that the chain has not mined. A test then
 * opens the coin history or the wallet-wide history and reads the rows from the list's
 * TransactionAdapter. The tests cover how pending and mined rows merge, the page size and
 * load-more, newest-first order across coins, and the detail screen. On the detail screen they
 * check the QR link and a confirmation count compared with the node's latest block, taken from the
 * same network as the transaction.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.TxFixture.MILLI_ETHER;
import static com.selverio.wallet.ui.TxFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.adapter.TransactionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A coin's history and a wallet's history from the explorer stand-ins, with the locally saved
 * pending rows, and the detail screen a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Each call sends MILLI_ETHER to the wallet and returns the hashes in sending order, so the
     * last index is the newest transfer.
     */
    private static List<String> fund(String net, EthWallet wallet, int times) throws Exception {
        List<String> hashes = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            hashes.add(TxFixture.fund(net, wallet.getAddress(), MILLI_ETHER));
        }
        return hashes;
    }

    private static TransactionAdapter rows(android.app.Activity screen) {
        return (TransactionAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Saves an outgoing row dated a minute ahead of now, which puts it above every mined row in a
     * newest-first list. isMain 1 and network "Ethereum" make it a row for this wallet's ETH coin.
     */
    private static Transaction pending(EthWallet wallet, String hash) {
        Transaction transaction = new Transaction();
        transaction.setHash(hash);
        transaction.setFrom(wallet.getAddress());
        transaction.setTo(TxFixture.FUNDER);
        transaction.setValue("1000");
        transaction.setIsMain(1);
        transaction.setNetName("Ethereum");
        transaction.setTimeStamp(System.currentTimeMillis() / 1000 + 60);
        DbOperations.saveTransaction(transaction);
        return transaction;
    }

    @Test
    public void coinHistoryMergesExplorerPagesWithPendingRows() throws Exception {
        EthWallet wallet = TxFixture.wallet("coin");
        // Eleven transfers of 0.001 ETH give the 0.011 balance checked below.
        List<String> funded = fund("Ethereum", wallet, 11);
        String newest = funded.get(10);
        // A made-up 32-byte hash that was never sent, so the row stays pending.
        Transaction waiting = pending(wallet, "0x" + "ab".repeat(32));
        // The newest mined hash is also saved locally, which checks that the merge shows it once
        // and drops the local copy.
        pending(wallet, newest);

        TransactionsActivity history = TxFixture.history(wallet, TxFixture.coin(wallet, "ETH"));
        assertEquals(wallet.getAddress(), text(history, R.id.tv_address));
        assertEquals("0.011", text(history, R.id.tv_asset));
        List<Transaction> page = rows(history).getData();
        // The first page has 11 rows: the pending row plus ten explorer rows. Loading more then
        // adds the eleventh transfer, giving 12.
        assertEquals(11, page.size());
        assertEquals(waiting.getHash(), page.get(0).getHash());
        assertEquals(newest, page.get(1).getHash());
        // Only the never-sent row is left locally; the copy of the mined hash was removed.
        assertEquals(1, DbOperations.findNetTransactions(wallet.getAddress(), "Ethereum").size());

        rows(history).getLoadMoreModule().loadMoreToLoading();
        assertTrue(Await.until(() -> rows(history).getData().size() == 12, 10000));
        Set<String> hashes = new HashSet<>();
        for (Transaction row : rows(history).getData()) {
            hashes.add(row.getHash());
        }
        assertTrue(hashes.containsAll(funded));

        // Row 1 is the newest mined transfer, just below the pending row.
        TxFixture.clickRow(history, 1);
        Intent detail = Await.startedActivity(history, 5000);
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest, ((Transaction) detail.getSerializableExtra("transaction")).getHash());
    }

    @Test
    public void walletHistoryListsEveryCoinNewestFirst() throws Exception {
        EthWallet wallet = TxFixture.wallet("all");
        // 11 ETH transfers, 1 USDT transfer and 1 QKI transfer make 13 rows. The first page holds
        // 12, and load-more brings the 13th.
        fund("Ethereum", wallet, 11);
        TxFixture.fundToken("Ethereum", TxFixture.FUNDER, HomeFixture.USDT, wallet.getAddress(), BigInteger.TEN);
        fund("QKI", wallet, 1);

        WalletTransactionsActivity screen = PersonalFixture.open(WalletTransactionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletTransactionsActivity.class).putExtra("wallet", wallet));
        assertTrue(Await.until(() -> rows(screen).getData().size() == 12, 15000));
        Set<String> symbols = new HashSet<>();
        long last = Long.MAX_VALUE;
        for (Transaction row : rows(screen).getData()) {
            symbols.add(row.getTokenSymbol());
            // Timestamps must not increase down the list; ties are allowed.
            assertTrue(row.getTimeStamp() <= last);
            last = row.getTimeStamp();
        }
        assertEquals(Set.of("ETH", "USDT", "QKI"), symbols);

        rows(screen).getLoadMoreModule().loadMoreToLoading();
        assertTrue(Await.until(() -> rows(screen).getData().size() == 13, 15000));
    }

    @Test
    public void detailShowsConfirmationsFromTheTransactionsOwnNetwork() throws Exception {
        EthWallet wallet = TxFixture.wallet("detail");
        String hash = fund("Ethereum", wallet, 1).get(0);
        // Two more transfers to fresh addresses move the latest block past the wallet's funding
        // block.
        TxFixture.fund("Ethereum", TxFixture.newAddress(), MILLI_ETHER);
        TxFixture.fund("Ethereum", TxFixture.newAddress(), MILLI_ETHER);
        TransactionsActivity history = TxFixture.history(wallet, TxFixture.coin(wallet, "ETH"));
        Transaction row = rows(history).getData().get(0);
        TxFixture.clickRow(history, 0);
        TransactionDetailActivity detail = Screens.next(history, TransactionDetailActivity.class);

        assertEquals("https://cn.etherscan.com/tx/" + hash, TxFixture.qr(detail, R.id.iv_qr));
        // the explorer counts the transaction's own block, the screen does not
        long block = row.getBlockNumber();
        // Retried because the screen and the node are read at different moments. A failed node
        // call counts as not yet matched.
        assertTrue(Await.until(() -> {
            try {
                long latest = EthInteract.loadClient("Ethereum").ethBlockNumber().send().getBlockNumber().longValue();
                return text(detail, R.id.tv_confirm).equals(String.valueOf(latest - block));
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        assertFalse(text(detail, R.id.tv_txid).isEmpty());
    }
}
