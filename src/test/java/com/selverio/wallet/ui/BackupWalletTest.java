/*
 * Drives what follows wallet creation along three paths: backing up by retyping the mnemonic,
 * backing up by the private key (typed or scanned from its QR image), and postponing the backup to
 * choose coins. Both backup paths end in assertBackedUpAndRegistered. It checks the stored flag,
 * that exactly one wallet exists, that the backend state lists the address, and that confirming
 * opens coin selection as a first run. The postponed path counts WalletChange events while this
 * object is registered on the EventBus.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.Screens.next;
import static com.selverio.wallet.ui.Screens.started;
import static com.selverio.wallet.ui.Screens.tap;
import static com.selverio.wallet.ui.Screens.toast;
import static com.selverio.wallet.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.eventbus.WalletChange;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.adapter.MnemonicAdapter;
import com.selverio.wallet.util.KeyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A new wallet backed up by its mnemonic or its private key, or later, with its coins chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupWalletTest {

    /**
     * Incremented by onWalletChange only while this object is registered, which only
     * backsUpLaterAfterChoosingCoins does.
     */
    private int walletChanges;

    @Subscribe
    public void onWalletChange(WalletChange change) {
        walletChanges++;
    }

    @After
    public void stopListening() {
        // Runs after every test, so a registered instance does not keep receiving events in later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    private static WalletCreateSuccessActivity created(String name) {
        // Creates a wallet with the given name, a non-Chinese mnemonic and the password abc123,
        // with the terms accepted, and returns the success screen.
        CreateWalletPasswordActivity password = CreateWalletTest.toPasswordScreen(name, false);
        CreateWalletTest.submit(password, "abc123", "abc123", true);
        return next(password, WalletCreateSuccessActivity.class);
    }

    private static void assertBackedUpAndRegistered(Activity verity, String name) {
        BackupCompleteActivity done = next(verity, BackupCompleteActivity.class);
        EthWallet stored = DbOperations.findEthWalletByName(name);
        assertTrue(stored.getIsBackup());
        // Exactly one wallet must exist, so a backup updates the created wallet rather than adding
        // another.
        assertEquals(1, DbOperations.loadAllEthWallets().size());
        // Backend registration is asynchronous, so the test waits up to 5 s for the address to
        // appear in Screens.backendState.
        assertTrue(Await.until(() -> Screens.backendState().contains(stored.getAddress()), 5000));
        tap(done, R.id.tv_confirm);
        Intent coins = started(done);
        assertEquals(CurrencyAddActivity.class.getName(), coins.getComponent().getClassName());
        // is_first set to true marks the coin screen as opened straight after creation.
        assertTrue(coins.getBooleanExtra("is_first", false));
    }

    @Test
    public void backsUpByMnemonic() {
        WalletCreateSuccessActivity success = created("Words");
        tap(success, R.id.tv_backup_now);
        WalletBackupActivity backup = next(success, WalletBackupActivity.class);
        tap(backup, R.id.tv_backup_mnemonic);
        MnemonicBackupActivity words = next(backup, MnemonicBackupActivity.class);
        tap(words, R.id.confirm);
        String phrase = KeyUtils.decrypt(DbOperations.findEthWalletByName("Words").getMnemonics());
        RecyclerView grid = words.findViewById(R.id.recyclerView);
        // The grid must list the decrypted stored phrase word by word, in order.
        assertEquals(Arrays.asList(phrase.split(" ")), ((MnemonicAdapter) grid.getAdapter()).getData());
        tap(words, R.id.btn_next);

        VerityMnemonicActivity verity = next(words, VerityMnemonicActivity.class);
        // Copying word 12 over word 1 keeps twelve words but alters the phrase. The phrase must be
        // rejected with the not-identical toast, and the backup flag must stay false.
        String[] swapped = phrase.split(" ");
        swapped[0] = swapped[11];
        type(verity, R.id.et_mnemonic, String.join(" ", swapped));
        tap(verity, R.id.tv_next);
        assertEquals(verity.getString(R.string.error_mnemonic_is_not_identical), toast());
        assertFalse(DbOperations.findEthWalletByName("Words").getIsBackup());
        type(verity, R.id.et_mnemonic, phrase);
        tap(verity, R.id.tv_next);
        assertBackedUpAndRegistered(verity, "Words");
    }

    @Test
    public void backsUpByPrivateKeyTypedOrScanned() {
        // Camera permission is granted on the shadow application before the flow, because the QR
        // scan later in this test needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WalletCreateSuccessActivity success = created("Key");
        tap(success, R.id.tv_backup_now);
        WalletBackupActivity backup = next(success, WalletBackupActivity.class);
        tap(backup, R.id.tv_backup_private);
        PrivateKeyBackupActivity shown = next(backup, PrivateKeyBackupActivity.class);
        tap(shown, R.id.confirm);
        String key = ((TextView) shown.findViewById(R.id.tv_private_key)).getText().toString();
        assertEquals(KeyUtils.decrypt(DbOperations.findEthWalletByName("Key").getPrivateKey()), key);
        tap(shown, R.id.tv_verity);

        VerityPrivateActivity verity = next(shown, VerityPrivateActivity.class);
        // Keeps the first 65 characters and replaces the last one with a different digit. A key
        // ending in 0 gets 1 and any other ending gets 0, so exactly one character differs.
        type(verity, R.id.et_private, key.substring(0, 65) + (key.endsWith("0") ? "1" : "0"));
        tap(verity, R.id.tv_verity);
        assertEquals(verity.getString(R.string.error_private_is_not_identical), toast());

        // The field is cleared before scanning, so the accepted value can only come from decoding
        // the QR bitmap the previous screen showed.
        type(verity, R.id.et_private, "");
        Screens.scan(verity, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.iv_qr)).getDrawable()).getBitmap());
        tap(verity, R.id.tv_verity);
        assertBackedUpAndRegistered(verity, "Key");
    }

    @Test
    public void backsUpLaterAfterChoosingCoins() throws Exception {
        Screens.supportedAssets();
        EventBus.getDefault().register(this);
        WalletCreateSuccessActivity success = created("Later");
        // Backup later, then the dialog's positive button, leads to the coin screen.
        tap(success, R.id.tv_backup_later);
        tap(success, R.id.btn_positive);
        CurrencyAddActivity coins = next(success, CurrencyAddActivity.class);
        RecyclerView list = coins.findViewById(R.id.recyclerView);
        // The coin list loads asynchronously; the test waits for eight items, then lays the list
        // out so its rows exist as children to search.
        assertTrue(Await.until(() -> list.getAdapter().getItemCount() == 8, 5000));
        Screens.layOut(list);
        // Only rows laid out as children are searched, and each row whose symbol is USDT has its
        // switch tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("USDT".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_symbol)).getText())) {
                ((Switch) list.getChildAt(i).findViewById(R.id.switch_bar)).performClick();
            }
        }
        tap(coins, R.id.tv_confirm);
        assertEquals(MainActivity.class.getName(), started(coins).getComponent().getClassName());
        // Exactly one WalletChange must be posted during the whole flow.
        assertEquals(1, walletChanges);
        assertEquals(8, DbOperations.findCoinsByWallet("Later").size());
        for (Coin coin : DbOperations.findCoinsByWallet("Later")) {
            // The symbol is the failure message. Every coin must be active except USDT, HUSD and
            // BUSD. USDT was switched off by the tap, while HUSD and BUSD end inactive without
            // one.
            assertEquals(coin.getSymbol(), !coin.getSymbol().matches("USDT|HUSD|BUSD"), coin.getIsActive() == 1);
        }
        assertFalse(DbOperations.findEthWalletByName("Later").getIsBackup());
    }
}
