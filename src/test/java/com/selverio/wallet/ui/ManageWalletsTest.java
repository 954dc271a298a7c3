/*
 * Robolectric tests of wallet management. setUp stores a mnemonic wallet named "Test" with
 * password abc123, and gives it its main coins. The first test adds a second wallet made from a
 * private key and drives the wallet manager list: its values, the backup badge, the route to a
 * wallet's detail, the password check before backup, the create and import routes, and a pull to
 * refresh after a deletion. The second test opens the edit screen for the stored wallet and walks
 * through mnemonic export, private-key copy, the address popup and deletion behind the password.
 * walletChanges is fed through EventBus only in the second test, because only that test registers
 * the instance.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.Screens.next;
import static com.selverio.wallet.ui.Screens.started;
import static com.selverio.wallet.ui.Screens.tap;
import static com.selverio.wallet.ui.Screens.toast;
import static com.selverio.wallet.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.eventbus.WalletChange;
import com.selverio.wallet.data.service.EthService;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.adapter.MnemonicAdapter;
import com.selverio.wallet.ui.adapter.WalletAdapter;
import com.selverio.wallet.util.KeyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The wallet list from the main screen, and a wallet's settings: backup, mnemonic and key export, address, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageWalletsTest {

    /**
     * Twelve words; the export check splits this on single spaces and compares the words in order
     * with the exported grid.
     */
    private static final String PHRASE = "test test test test test test test test test test test junk";

    /**
     * Rebuilt by setUp for each test; the edit test passes it in the intent and compares its
     * address and decrypted key with what the screens show.
     */
    private EthWallet wallet;
    /**
     * Starts at zero for each test because JUnit 4 creates a new instance per test method.
     */
    private int walletChanges;

    /**
     * Counts events only while this instance is registered on the default bus, so outside the edit
     * test the count stays zero.
     */
    @Subscribe
    public void onWalletChange(WalletChange change) {
        walletChanges++;
    }

    /**
     * The wallet is saved before its coins are copied under the name "Test"; the delete test later
     * expects no coins under that name.
     */
    @Before
    public void setUp() throws Exception {
        Screens.supportedAssets();
        wallet = EthService.generateBIP44WalletByMnemonic("Test", "abc123", PHRASE);
        DbOperations.saveWallet(wallet);
        WalletPresenterImpl.copyMainCoins("Test", wallet);
    }

    /**
     * Unregisters the instance so a registered test object does not keep receiving events in later
     * tests.
     */
    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** Opens the password popup from a row and answers it. */
    private static void withPassword(Activity screen, int row, String password) {
        tap(screen, row);
        type(screen, R.id.input_password, password);
        tap(screen, R.id.confirm);
    }

    @Test
    public void listsWalletsWithTheirValueAndRoutes() throws Exception {
        // A second wallet with its own password xyz789; the list later shows it as row 1 with "¥
        // 0.00".
        EthWallet other = EthService.generateWalletByPrivateKey("Other", "xyz789",
                "0x47e179ec197488593b187f80a00eb0da91f1b9d0b13f8733639f19c30a34926a");
        DbOperations.saveWallet(other);
        MainActivity main = HomeFixture.startMain().get();
        tap(main, R.id.wallet_manager);
        WalletManagerActivity manager = next(main, WalletManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        WalletAdapter rows = (WalletAdapter) list.getAdapter();
        // The list and its CNY values load asynchronously, so the test waits up to 10 s for two
        // rows and a value on row 0 before reading any text.
        assertTrue(Await.until(() -> rows.getData().size() == 2 && rows.getData().get(0).getCnyValue() != null, 10000));
        // Rows only become child views after a layout pass, and getChildAt depends on that.
        Screens.layOut(list);
        String value = ((TextView) list.getChildAt(0).findViewById(R.id.tv_wallet_value)).getText().toString();
        // The pattern needs "¥ ", an integer part without a leading zero and two decimals: "¥
        // 12.50" matches, "¥ 0.50" does not, so the Test wallet must hold a nonzero value.
        assertTrue(value, value.matches("¥ [1-9]\\d*\\.\\d\\d"));
        assertEquals("¥ 0.00", ((TextView) list.getChildAt(1).findViewById(R.id.tv_wallet_value)).getText().toString());
        // Row 0 is the mnemonic wallet, and its backup badge is expected to show.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_un_backup).getVisibility());

        list.getChildAt(0).findViewById(R.id.cardView).performClick();
        Intent detail = started(manager);
        assertEquals(WalletActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole wallet as the serializable extra "wallet", and row
        // 0 proves to be "Test".
        assertEquals("Test", ((EthWallet) detail.getSerializableExtra("wallet")).getName());
        // Backup from row 1 checks that row's own wallet password: Test's password abc123 is
        // refused with wrong_error, and only xyz789 opens the backup screen.
        list.getChildAt(1).findViewById(R.id.tv_backup).performClick();
        type(manager, R.id.input_password, "abc123");
        tap(manager, R.id.confirm);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.wrong_error).getVisibility());
        type(manager, R.id.input_password, "xyz789");
        tap(manager, R.id.confirm);
        assertEquals(WalletBackupActivity.class.getName(), started(manager).getComponent().getClassName());

        tap(manager, R.id.tv_createWallet);
        assertEquals(CreateWalletMnemonicActivity.class.getName(), started(manager).getComponent().getClassName());
        tap(manager, R.id.tv_importWallet);
        // Import first opens a chooser, and the private-key entry is found by its visible string.
        Screens.tapText(manager, manager.getString(R.string.private_key_import));
        assertEquals(PrivateImportActivity.class.getName(), started(manager).getComponent().getClassName());

        // The wallet is removed straight from the database, so the list only changes after a
        // refresh.
        DbOperations.deleteEthWallet(DbOperations.findEthWalletByName("Other"));
        SwipeRefreshLayout refresh = manager.findViewById(R.id.swipeRefreshLayout);
        // Refreshing is set true first so that waiting for it to turn false shows the reload has
        // finished.
        refresh.setRefreshing(true);
        Screens.refresh(refresh);
        assertTrue(Await.until(() -> rows.getData().size() == 1 && !refresh.isRefreshing(), 10000));
    }

    @Test
    public void editsExportsAndDeletesTheLastWalletBehindItsPassword() {
        // Registered here so that the delete step below can be counted as exactly one
        // WalletChange.
        EventBus.getDefault().register(this);
        EditWalletActivity edit = Robolectric.buildActivity(EditWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditWalletActivity.class).putExtra("wallet", wallet)).setup().get();
        assertEquals("Test", ((TextView) edit.findViewById(R.id.tv_wallet_name)).getText().toString());

        // abc124 differs from the real password by one character; the popup shows wrong_error and
        // stays open for the retry below.
        withPassword(edit, R.id.ll_dump_mnemonic, "abc124");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.wrong_error).getVisibility());
        type(edit, R.id.input_password, "abc123");
        tap(edit, R.id.confirm);
        MnemonicExportActivity words = next(edit, MnemonicExportActivity.class);
        RecyclerView grid = words.findViewById(R.id.recyclerView);
        // The exported grid must equal the phrase words in their original order.
        assertEquals(Arrays.asList(PHRASE.split(" ")), ((MnemonicAdapter) grid.getAdapter()).getData());

        withPassword(edit, R.id.ll_private_export, "abc123");
        PrivateExportActivity key = next(edit, PrivateExportActivity.class);
        tap(key, R.id.tv_private_key);
        ClipboardManager clipboard = (ClipboardManager) key.getSystemService(Context.CLIPBOARD_SERVICE);
        // The stored key is kept encrypted; the copied text must equal its decrypted form.
        assertEquals(KeyUtils.decrypt(wallet.getPrivateKey()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(edit, R.id.ll_my_address);
        assertEquals(wallet.getAddress(), ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        tap(edit, R.id.tv_copy);
        assertEquals(wallet.getAddress(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(edit, R.id.iv_close);
        // After close, the address view is no longer found in the window.
        assertNull(edit.findViewById(R.id.tv_address));

        // Deleting the only wallet returns to MainActivity with a toast and one change event, and
        // leaves neither wallets nor coins for "Test".
        withPassword(edit, R.id.ll_delete_wallet, "abc123");
        assertEquals(MainActivity.class.getName(), started(edit).getComponent().getClassName());
        assertEquals(edit.getString(R.string.wallet_deleted_successfully), toast());
        assertEquals(1, walletChanges);
        assertTrue(edit.isFinishing());
        assertTrue(DbOperations.loadAllEthWallets().isEmpty());
        assertTrue(DbOperations.findCoinsByWallet("Test").isEmpty());
    }
}
