/*
 * Tests the pending-transaction check. Three transactions are saved with status 0: a real ETH
 * transfer, a token transfer the test expects to fail, and a hash that no funding call produced.
 * CommonInteract.handleTransactions runs until the first two reach status 1 and is then disposed.
 * The test then checks their isError values and expects the third to stay at status 0.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selverio.wallet.Await;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.greendao.db.DbOperations;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

/**
 * The main screen's pending-transaction check: each saved pending transaction is settled by its
 * receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingTransactionsTest {

    /**
     * Status 0 marks the row as pending; the timestamp is in seconds, and the hash is the key that
     * reload matches on.
     */
    private static Transaction saved(String hash) {
        Transaction transaction = new Transaction();
        transaction.setHash(hash);
        transaction.setFrom(TxFixture.FUNDER);
        transaction.setValue("1");
        transaction.setNetName("Ethereum");
        transaction.setTimeStamp(System.currentTimeMillis() / 1000);
        transaction.setStatus(0);
        DbOperations.saveTransaction(transaction);
        return transaction;
    }

    /**
     * Reads the stored row again instead of trusting the in-memory object, and throws
     * AssertionError naming the hash when no row matches.
     */
    private static Transaction reload(Transaction transaction) {
        for (Transaction row : DbOperations.loadAllTransactions()) {
            if (row.getHash().equals(transaction.getHash())) {
                return row;
            }
        }
        throw new AssertionError(transaction.getHash());
    }

    @Test
    public void pendingTransactionsAreMarkedDoneOrFailedByTheirReceipts() throws Exception {
        Transaction mined = saved(TxFixture.fund("Ethereum", TxFixture.newAddress(), BigInteger.ONE));
        // A USDT transfer from ACCOUNT_4, which the test expects to be settled with isError 1.
        Transaction reverted = saved(TxFixture.fundToken("Ethereum", HomeFixture.ACCOUNT_4, HomeFixture.USDT,
                TxFixture.newAddress(), BigInteger.ONE));
        // "0x" plus 64 hex characters gives a 32-byte hash that no transaction in this test
        // produced.
        Transaction unknown = saved("0x" + "cd".repeat(32));

        // Both handlers are empty, and having an error handler keeps RxJava from reporting an
        // unhandled error.
        Disposable check = CommonInteract.handleTransactions().subscribe(tick -> {
        }, error -> {
        });
        // Disposal sits in finally so that the check stops even when the wait times out.
        try {
            assertTrue(Await.until(() -> reload(mined).getStatus() == 1 && reload(reverted).getStatus() == 1, 10000));
        } finally {
            check.dispose();
        }
        assertEquals(0, reload(mined).getIsError());
        assertEquals(1, reload(reverted).getIsError());
        assertEquals(0, reload(unknown).getStatus());
    }
}
