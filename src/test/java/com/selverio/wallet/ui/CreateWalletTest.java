/*
 * Walks from the start screen through the mnemonic language, wallet name and password screens.
 * toPasswordScreen and submit are package-level helpers that BackupWalletTest also uses to create
 * wallets. One test creates a wallet with a Chinese mnemonic and checks what is stored. The other
 * checks the password messages in order and that no wallet is stored.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.Screens.next;
import static com.selverio.wallet.ui.Screens.tap;
import static com.selverio.wallet.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.service.EthService;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.util.KeyUtils;
import com.selverio.wallet.util.PasswordCipher;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Creating a wallet from the start screen: mnemonic language, name, password.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWalletTest {

    static CreateWalletPasswordActivity toPasswordScreen(String name, boolean chinese) {
        // Storage permissions are granted on the shadow application before the start screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Resets the is_protocol flag in MMKV so every run starts with it false, whatever an
        // earlier test left there.
        MMKV.defaultMMKV().encode("is_protocol", false);
        WalletStartActivity start = Robolectric.buildActivity(WalletStartActivity.class).setup().get();
        tap(start, R.id.tv_createWallet);
        CreateWalletMnemonicActivity language = next(start, CreateWalletMnemonicActivity.class);
        // When chinese is true the Chinese language entry is picked; otherwise the screen's
        // default language is kept.
        if (chinese) {
            tap(language, R.id.tv_mnemonic_language_select);
            tap(language, R.id.language_chinese);
        }
        tap(language, R.id.tv_mnemonic_next);
        CreateWalletIdActivity id = next(language, CreateWalletIdActivity.class);
        type(id, R.id.et_wallet_name, name);
        tap(id, R.id.tv_createWallet);
        return next(id, CreateWalletPasswordActivity.class);
    }

    static void submit(CreateWalletPasswordActivity screen, String password, String again, boolean agree) {
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_confirm_password, again);
        ((CheckBox) screen.findViewById(R.id.agreement_checkbox)).setChecked(agree);
        tap(screen, R.id.tv_confirm_btn);
    }

    @Test
    public void createsAWalletWithAChineseMnemonic() {
        CreateWalletPasswordActivity password = toPasswordScreen("Savings", true);
        submit(password, "abc123", "abc123", true);
        WalletCreateSuccessActivity success = next(password, WalletCreateSuccessActivity.class);
        // The password screen must be finishing once the success screen opens.
        assertTrue(password.isFinishing());

        EthWallet stored = DbOperations.findEthWalletByName("Savings");
        String phrase = KeyUtils.decrypt(stored.getMnemonics());
        // Twelve Han characters separated by single spaces; the phrase itself is the failure
        // message.
        assertTrue(phrase, phrase.matches("\\p{IsHan}( \\p{IsHan}){11}"));
        // The stored address must be derivable from the decrypted phrase. The stored password must
        // equal PasswordCipher's output for abc123, which holds only if encrypt gives the same
        // result for the same input.
        assertEquals(EthService.generateAddressByMnemonic(phrase), stored.getAddress());
        assertEquals(PasswordCipher.encrypt("abc123"), stored.getPassword());
        assertEquals(false, stored.getIsBackup());
        assertEquals(android.view.View.VISIBLE, success.findViewById(R.id.tv_backup_later).getVisibility());
    }

    @Test
    public void passwordRulesAndTermsComeBeforeCreating() {
        CreateWalletPasswordActivity screen = toPasswordScreen("Rules", false);
        TextView error = screen.findViewById(R.id.tv_error);
        // The messages are checked in this order: empty, letters only, digits only, mismatch,
        // terms unchecked, each with a leading asterisk. abcdef and 123456 are rejected while
        // abc123 passes, so a password needs both letters and digits.
        submit(screen, "", "", true);
        assertEquals("*" + screen.getString(R.string.please_input_password), error.getText().toString());
        submit(screen, "abcdef", "abcdef", true);
        assertEquals("*" + screen.getString(R.string.password_format_not_correct), error.getText().toString());
        submit(screen, "123456", "123456", true);
        assertEquals("*" + screen.getString(R.string.password_format_not_correct), error.getText().toString());
        submit(screen, "abc123", "abc124", true);
        assertEquals("*" + screen.getString(R.string.twice_input_password_inconsistent), error.getText().toString());
        submit(screen, "abc123", "abc123", false);
        assertEquals("*" + screen.getString(R.string.tip_term_of_service), error.getText().toString());
        // None of the five attempts stored a wallet.
        assertEquals(null, DbOperations.findEthWalletByName("Rules"));
    }
}
