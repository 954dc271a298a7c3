/*
 * Exercises the wallet database under Robolectric by writing entities through the app's shared
 * session and reading them back through a second session on the same database. Values must
 * therefore survive conversion to and from columns, including a nested network object, a null
 * network, and a WalletConnect session with its peer metadata. The last test opens a hand-built
 * version-8 database through DbOpenHelper, so the upgrade path must keep old rows.
 */
package com.selverio.wallet.greendao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selverio.wallet.App;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.GreenDaoWCSession;
import com.selverio.wallet.walletconnect.WCSession;
import com.selverio.wallet.walletconnect.entity.WCPeerMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletDbTest {

    /**
     * The application from Robolectric; only the upgrade test uses it, to create a database file.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A second session on App's database reads rows from the columns, not from App's cache. */
    private static WalletDaoSession fresh() {
        return new WalletDaoMaster(App.getDaoSession().getDatabase()).newSession();
    }

    @Test
    public void walletsAndCoinsRoundTrip() {
        WalletDaoSession session = App.getDaoSession();
        // The null id lets the DAO assign one on save. The backup flag starts false, so only the
        // later update can make the second session read true.
        EthWallet wallet = new EthWallet(null, "main", "pwd", "words", "key", "0xabc", false, null);
        session.getEthWalletDao().save(wallet);
        wallet.setIsBackup(true);
        session.getEthWalletDao().update(wallet);
        Coin.Network network = new Coin.Network();
        network.setName("HECO");
        // The two coins differ in network and in their last constructor argument. Ordering by Sort
        // descending must put HT first, so HT's Sort has to exceed ETH's.
        session.getCoinDao().insertInTx(Arrays.asList(
                new Coin(null, "ETH", "ETH", "", "main", 18, 4, "", 1, 1, "0", "0", null, 0, 1),
                new Coin(null, "HT", "HT", "", "main", 18, 4, "", 1, 1, "0", "0", network, 0, 2)));

        WalletDaoSession other = fresh();
        EthWallet stored = other.getEthWalletDao().queryBuilder()
                .where(EthWalletDao.Properties.Name.eq("main")).build().unique();
        assertEquals("0xabc", stored.getAddress());
        assertTrue(stored.getIsBackup());
        List<Coin> coins = other.getCoinDao().queryBuilder()
                .where(CoinDao.Properties.WalletName.eq("main"))
                .orderDesc(CoinDao.Properties.Sort).build().list();
        assertEquals("HT", coins.get(0).getName());
        assertEquals("HECO", coins.get(0).getNetwork().getName());
        // ETH was stored with a null network, so reading it back must give null rather than an
        // empty object.
        assertNull(coins.get(1).getNetwork());
    }

    @Test
    public void walletConnectSessionKeepsSessionAndPeer() {
        // The bridge parameter is percent-encoded in the URI; the stored session must return it
        // decoded, as the assertions below show.
        WCSession wc = WCSession.Companion.from(
                "wc:8a5e5bdc@1?bridge=https%3A%2F%2Fbridge.example&key=41791102999c");
        WCPeerMeta peer = new WCPeerMeta("DApp", "https://dapp.example", "", Collections.singletonList("i.png"));
        App.getDaoSession().getGreenDaoWCSessionDao().insert(
                new GreenDaoWCSession(null, "8a5e5bdc", "p1", wc, peer, "r1", 0, 1L, "0xabc"));

        GreenDaoWCSession stored = fresh().getGreenDaoWCSessionDao().queryBuilder()
                .where(GreenDaoWCSessionDao.Properties.SessionId.eq("8a5e5bdc")).build().unique();
        assertEquals("https://bridge.example", stored.getSession().getBridge());
        assertEquals("41791102999c", stored.getSession().getKey());
        assertEquals("i.png", stored.getRemotePeer().getIcons().get(0));
        // With no bridge parameter, from returns null, so a URI without one yields no session.
        assertNull(WCSession.Companion.from("wc:8a5e5bdc@1?key=41791102999c"));
    }

    @Test
    public void upgradeKeepsStoredWallets() {
        // Builds an older schema by hand: an ETH_WALLET table with only three columns, no coin
        // table, and version 8.
        SQLiteDatabase old = context.openOrCreateDatabase("old.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"ETH_WALLET\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"NAME\" TEXT,\"ADDRESS\" TEXT)");
        old.execSQL("INSERT INTO \"ETH_WALLET\" (\"NAME\",\"ADDRESS\") VALUES ('old','0xdef')");
        old.setVersion(8);
        old.close();

        // Opening through DbOpenHelper runs its upgrade from version 8. The old row and its
        // address must survive, the added backup column must read as false, and the coin table
        // must exist and be empty.
        WalletDaoSession session =
                new WalletDaoMaster(new DbOpenHelper(context, "old.db").getWritableDb()).newSession();
        List<EthWallet> wallets = session.getEthWalletDao().loadAll();
        assertEquals(1, wallets.size());
        assertEquals("0xdef", wallets.get(0).getAddress());
        assertFalse(wallets.get(0).getIsBackup());
        assertTrue(session.getCoinDao().loadAll().isEmpty());
    }
}
