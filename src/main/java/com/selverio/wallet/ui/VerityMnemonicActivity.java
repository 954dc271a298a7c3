/*
 * Checks that the user can retype a wallet's recovery phrase before the wallet is saved. When the
 * screen is created, the phrase is decrypted from the wallet in the intent and split into words.
 * Pressing next splits the typed text the same way and compares the two word by word. On a match
 * the presenter saves the wallet, and its success callback registers the wallet with the device id
 * and model, then moves on to the backup-complete screen.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.DeviceInfo;
import com.selverio.wallet.util.KeyUtils;
import com.selverio.wallet.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VerityMnemonicActivity extends BaseActivity implements SaveWalletView {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_mnemonic)
    EditText etMnemonic;

    private EthWallet wallet;
    private SaveWalletPresenter presenter;

    /**
     * The decrypted words in order, set once in onCreate before super.onCreate.
     */
    private List<String> mnemonicWords;
    /**
     * Starts empty, so a comparison made before any input fails.
     */
    private List<String> inputWords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verity_mnemonic;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.text_verity_mnemonic);
    }

    public static void start(Activity activity, EthWallet wallet) {
        Intent intent = new Intent(activity, VerityMnemonicActivity.class);
        intent.putExtra("wallet", wallet);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        if (wallet == null) {
            return;
        }

        // Splitting on a single space keeps an empty token for each extra space between words. The
        // typed text is split the same way.
        mnemonicWords = Arrays.asList(KeyUtils.decrypt(wallet.getMnemonics()).split(" "));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new SaveWalletPresenter(this);
    }

    @Override
    public void showSaveError(String error) {
        LogUtils.error(error);
        showToast(getString(R.string.error_save_wallet));
    }

    @Override
    public void showSavedWallet(EthWallet wallet) {
        String androidId = DeviceInfo.getAndroidId(this);
        String model = DeviceInfo.getModel();
        LogUtils.debug("androidId = " + androidId);
        LogUtils.debug("model = " + model);

        presenter.registerWallet(
                androidId,
                model,
                this.wallet.getName(),
                this.wallet.getAddress());
        BackupCompleteActivity.start(this, this.wallet);
        finish();
    }

    /**
     * Both order and case count. For a stored phrase apple ball cat, typing apple cat ball gives
     * three words but differs at index 1, so it returns false. Typing the phrase with two spaces
     * after apple gives four words and fails the size check.
     */
    private boolean isMnemonicMatch() {
        if (mnemonicWords.isEmpty() || inputWords.isEmpty()) {
            return false;
        }
        if (mnemonicWords.size() != inputWords.size()) {
            return false;
        }
        for (int i = 0; i < mnemonicWords.size(); i++) {
            if (!mnemonicWords.get(i).equals(inputWords.get(i))) {
                return false;
            }
        }
        return true;
    }

    @OnClick(
            {
                    R.id.tv_right,
                    R.id.tv_next
            })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // trim removes only leading and trailing whitespace; extra spaces inside the text
                // remain and change the word count.
                String mnemonicInput = etMnemonic.getText().toString().trim();
                if (TextUtils.isEmpty(mnemonicInput)) {
                    showToast(getString(R.string.error_invalid_mnemonic));
                    return;
                }
                inputWords = Arrays.asList(mnemonicInput.split(" "));
                if (isMnemonicMatch()) {
                    // The outcome arrives through showSavedWallet or showSaveError.
                    presenter.saveWallet(wallet);
                } else {
                    showToast(getString(R.string.error_mnemonic_is_not_identical));
                }
                break;
        }
    }

}
