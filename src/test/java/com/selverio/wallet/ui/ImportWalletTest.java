/*
 * Runs the import flows from the start screen's import choice through to the stored wallet and its
 * coins. setUp grants camera and storage permissions and sets is_protocol to false in MMKV.
 * mnemonicImport() and the private-key test walk the start screen to the import screen. finish()
 * sets the password and checks the stored wallet. Several routes are covered, and each uses a
 * different screen sequence and walletType: a phrase the backend does not know goes through the
 * name screen, a phrase registered on the backend skips it, an owned phrase resets a password, and
 * a scanned private key goes through the name screen.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.Screens.next;
import static com.selverio.wallet.ui.Screens.started;
import static com.selverio.wallet.ui.Screens.tap;
import static com.selverio.wallet.ui.Screens.toast;
import static com.selverio.wallet.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.client.android.CodeUtils;
import com.selverio.wallet.R;
import com.selverio.wallet.config.AppConstants.WalletAction;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.service.EthService;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.util.PasswordCipher;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Importing a wallet by mnemonic or private key, from the start screen's import choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportWalletTest {

    /**
     * Runs before each test, since the scan and picture steps need the camera and storage
     * permissions in place.
     */
    @Before
    public void setUp() throws Exception {
        Screens.supportedAssets();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MMKV.defaultMMKV().encode("is_protocol", false);
    }

    private static String newPhrase() {
        // 16 random bytes make a fresh 12-word phrase that neither the backend nor the database
        // can already know.
        byte[] entropy = new byte[16];
        new SecureRandom().nextBytes(entropy);
        return MnemonicUtils.generateMnemonic(entropy);
    }

    private static MnemonicImportActivity mnemonicImport() {
        WalletStartActivity start = Robolectric.buildActivity(WalletStartActivity.class).setup().get();
        tap(start, R.id.tv_importWallet);
        tap(start, R.id.import_by_mnemonic);
        return next(start, MnemonicImportActivity.class);
    }

    /** Sets the password on the password screen and checks where the import goes on to. */
    private static EthWallet finish(CreateWalletPasswordActivity password, String name) {
        // Both password fields are "abc123". After submitting, the screen should move on to the
        // coin-adding screen marked as first use.
        CreateWalletTest.submit(password, "abc123", "abc123", true);
        Intent coins = started(password);
        assertEquals(CurrencyAddActivity.class.getName(), coins.getComponent().getClassName());
        assertTrue(coins.getBooleanExtra("is_first", false));
        EthWallet stored = DbOperations.findEthWalletByName(name);
        assertTrue(stored.getIsBackup());
        // Comparing with a second PasswordCipher.encrypt call only holds while encrypting the same
        // text gives the same output.
        assertEquals(PasswordCipher.encrypt("abc123"), stored.getPassword());
        return stored;
    }

    @Test
    public void importsAMnemonicTheBackendDoesNotKnow() {
        MnemonicImportActivity screen = mnemonicImport();
        tap(screen, R.id.btn_import);
        // An empty field is refused before any phrase check runs.
        assertEquals(screen.getString(R.string.mnemonic_empty_hint), toast());
        // Three words are not a valid phrase, so the invalid message follows.
        type(screen, R.id.et_mnemonic, "abandon abandon about");
        tap(screen, R.id.btn_import);
        assertEquals(screen.getString(R.string.invalid_mnemonic), toast());

        String phrase = newPhrase();
        type(screen, R.id.et_mnemonic, phrase);
        tap(screen, R.id.btn_import);
        CreateWalletIdActivity id = next(screen, CreateWalletIdActivity.class);
        assertEquals(WalletAction.IMPORT_MNEMONIC, id.getIntent().getSerializableExtra("walletType"));
        type(id, R.id.et_wallet_name, "Imported");
        tap(id, R.id.tv_createWallet);
        EthWallet stored = finish(next(id, CreateWalletPasswordActivity.class), "Imported");
        assertEquals(EthService.generateAddressByMnemonic(phrase), stored.getAddress());
        // The new wallet gets four coins of its own, copied from the main coin set.
        assertEquals(4, DbOperations.findCoinsByWallet("Imported").size());
    }

    @Test
    public void recoversAMnemonicTheBackendKnowsUnderItsName() throws Exception {
        String phrase = newPhrase();
        // Registers the phrase's address on the backend under the name "Cloud" from another device
        // id, so the import finds it there.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:8700/api/wallets").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("device_id=other&model=x&wallet_name=Cloud&address=" + EthService.generateAddressByMnemonic(phrase))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        MnemonicImportActivity screen = mnemonicImport();
        type(screen, R.id.et_mnemonic, phrase);
        tap(screen, R.id.btn_import);
        // A phrase the backend knows skips the name screen and goes straight to the password, with
        // the backend's wallet name.
        CreateWalletPasswordActivity password = next(screen, CreateWalletPasswordActivity.class);
        assertEquals(WalletAction.RECOVER_MNEMONIC, password.getIntent().getSerializableExtra("walletType"));
        assertEquals(EthService.generateAddressByMnemonic(phrase), finish(password, "Cloud").getAddress());
    }

    @Test
    public void anOwnedMnemonicOnlyResetsThatWalletsPassword() throws Exception {
        String phrase = newPhrase();
        // The wallet for this phrase is already stored with its four coins, so importing it again
        // counts as owned.
        EthWallet owned = EthService.generateBIP44WalletByMnemonic("Mine", "old123", phrase);
        DbOperations.saveWallet(owned);
        WalletPresenterImpl.copyMainCoins("Mine", owned);

        MnemonicImportActivity screen = mnemonicImport();
        type(screen, R.id.et_mnemonic, phrase);
        tap(screen, R.id.btn_import);
        // The negative answer to the prompt shown for an owned phrase leads to the REPEAT path,
        // which only sets a new password.
        tap(screen, R.id.btn_negative);
        CreateWalletPasswordActivity password = next(screen, CreateWalletPasswordActivity.class);
        assertEquals(WalletAction.REPEAT, password.getIntent().getSerializableExtra("walletType"));
        finish(password, "Mine");
        // Still one wallet and four coins, so repeating the import added no duplicates.
        assertEquals(1, DbOperations.loadAllEthWallets().size());
        assertEquals(4, DbOperations.findCoinsByWallet("Mine").size());
    }

    @Test
    public void anImportLeavesOtherWalletsCoinsAlone() throws Exception {
        // Neither wallet is saved, only coins are copied under each name.
        WalletPresenterImpl.copyMainCoins("First", new EthWallet());
        WalletPresenterImpl.copyMainCoins("Second", new EthWallet());
        for (String name : new String[]{"First", "Second"}) {
            assertEquals(4, DbOperations.findCoinsByWallet(name).size());
            for (Coin coin : DbOperations.findCoinsByWallet(name)) {
                assertEquals(name, coin.getWalletName());
            }
        }
        // Eight is the two copies of four coins.
        assertEquals(8, DbOperations.findOrphanCoins().size());
    }

    @Test
    public void importsAScannedPrivateKey() throws Exception {
        WalletStartActivity start = Robolectric.buildActivity(WalletStartActivity.class).setup().get();
        tap(start, R.id.tv_importWallet);
        tap(start, R.id.import_by_private_key);
        PrivateImportActivity screen = next(start, PrivateImportActivity.class);
        tap(screen, R.id.tv_next);
        tap(screen, R.id.btn_import_private);
        assertEquals(screen.getString(R.string.private_empty_hint), toast());
        // 64 hex digits with the 0x prefix; the same digits without the prefix, typed next, are
        // refused.
        String key = Numeric.toHexStringWithPrefixZeroPadded(Keys.createEcKeyPair().getPrivateKey(), 64);
        type(screen, R.id.et_private, key.substring(2));
        tap(screen, R.id.btn_import_private);
        assertEquals(screen.getString(R.string.invalid_private_key), toast());

        // Clears the field, so the text checked after the scan can only have come from the QR
        // code.
        type(screen, R.id.et_private, "");
        // Encodes the prefixed key as a 300 by 300 QR image and passes it to the screen's scan
        // handling.
        Screens.scan(screen, CodeUtils.createImage(key, 300, 300, null));
        assertEquals(key, ((TextView) screen.findViewById(R.id.et_private)).getText().toString());
        tap(screen, R.id.btn_import_private);
        CreateWalletIdActivity id = next(screen, CreateWalletIdActivity.class);
        assertEquals(WalletAction.IMPORT_PRIVATE, id.getIntent().getSerializableExtra("walletType"));
        type(id, R.id.et_wallet_name, "Keyed");
        tap(id, R.id.tv_createWallet);
        EthWallet stored = finish(next(id, CreateWalletPasswordActivity.class), "Keyed");
        assertEquals(EthService.generateAddressByPrivateKey(key), stored.getAddress());
        // A wallet imported from a private key stores no mnemonic.
        assertEquals(null, stored.getMnemonics());
        for (Coin coin : DbOperations.findCoinsByWallet("Keyed")) {
            // Every coin copied for this wallet is marked main.
            assertEquals(1, coin.getIsMain());
        }
    }
}
