/*
 * Last step of creating, importing, recovering or re-protecting a wallet: the user enters and
 * confirms a password and accepts the terms. onCreate reads the wallet, action and language from
 * the intent, initData creates the presenter, and initListeners attaches focus handlers. The
 * password field is checked live when it loses focus, and both fields scroll into view when they
 * gain it. The confirm button runs the checks in a fixed order, then calls one presenter method
 * chosen by the action. The result comes back through showWallet or showError.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants.Language;
import com.selverio.wallet.config.AppConstants.WalletAction;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.util.ClipboardUtils;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.R;

public class CreateWalletPasswordActivity extends BaseActivity implements WalletView {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.agreement_checkbox)
    CheckBox agreementCheckbox;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_confirm_password)
    TextView tvConfirmPassword;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    private EthWallet wallet;
    private Language language;
    private WalletAction walletOperation;
    private ActionDialogListener presenter;

    private void hideError() {
        tvError.setVisibility(View.GONE);
    }

    private void scrollToPassword() {
        scrollView.smoothScrollTo(0, tvPassword.getTop());
    }

    /**
     * Runs on every focus change of the password field. On gaining focus, it only schedules a
     * scroll. On losing focus, it checks the trimmed text and shows or hides tvError. An empty
     * password is skipped, so it gets no message until confirm is pressed.
     */
    private void validatePassword(View view, boolean hasFocus) {
        if (!hasFocus) {
            String password = etPassword.getText().toString().trim();
            if (ClipboardUtils.isEmpty(password)) {
                return;
            }
            // A password passes when it has 6 to 20 characters, at least one digit and at least
            // one upper- or lower-case letter. For example, "abc12" has both kinds but only 5
            // characters, so it fails on length. "abcdefg" has a valid length but no digit.
            boolean isValidLength = password.length() >= 6 && password.length() <= 20;
            boolean hasNumber = false;
            boolean hasLetter = false;
            for (int i = 0; i < password.length(); i++) {
                if (Character.isDigit(password.charAt(i))) {
                    hasNumber = true;
                }
                if (Character.isUpperCase(password.charAt(i)) || Character.isLowerCase(password
                                                                                                .charAt(i))) {
                    hasLetter = true;
                }
            }
            if (hasNumber && hasLetter && isValidLength) {
                hideError();
            } else {
                tvError.setVisibility(View.VISIBLE);
                // When several rules fail, only one message is shown: length first, then digit,
                // then letter. For example, "a" fails length and digit, and it shows just the
                // length tip.
                if (!isValidLength) {
                    tvError.setText("*" + getString(R.string.password_length_tip));
                } else if (!hasNumber) {
                    tvError.setText("*" + getString(R.string.password_digit_tip));
                } else if (!hasLetter) {
                    tvError.setText("*" + getString(R.string.password_char_tip));
                }
            }
        } else {
            // The scroll runs after a 300 ms delay. It brings the password label to the top of the
            // scroll view.
            scrollView.postDelayed(() -> scrollToPassword(), 300);
        }
    }

    private void scrollToConfirmPassword() {
        scrollView.smoothScrollTo(0, tvConfirmPassword.getTop());
    }

    /**
     * Unlike the password field, this scrolls on both gaining and losing focus, because hasFocus
     * is ignored.
     */
    private void onConfirmPasswordFocusChanged(View view, boolean hasFocus) {
        scrollView.postDelayed(() -> scrollToConfirmPassword(), 300);
    }

    public static void start(Activity activity, WalletAction operation, @Nullable EthWallet wallet,
                             @Nullable Language language) {
        Intent intent = new Intent(activity, CreateWalletPasswordActivity.class);
        intent.putExtra("wallet", wallet);
        intent.putExtra("walletType", operation);
        intent.putExtra("language", language);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_wallet_password;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.wallet_password);
    }

    @Override
    public void showWallet(EthWallet walletData) {
        // For CREATE, the returned wallet is marked as created and the success screen opens. For
        // every other action, the stored wallet is looked up by name, marked as backed up and
        // saved, and the currency screen opens in first-launch mode. In both cases this screen
        // finishes.
        if (walletOperation == WalletAction.CREATE) {
            walletData.setCreate(true);
            WalletCreateSuccessActivity.launch(this, walletData);
        } else {
            // This branch depends on the intent's wallet being non-null and on a stored wallet
            // with that name existing, because the lookup result is used without a check.
            EthWallet entity = DbOperations.findEthWalletByName(wallet.getName());
            entity.setIsBackup(true);
            DbOperations.updateEthWallet(entity);
            CurrencyAddActivity.start(this, walletData, true);
        }
        finish();
    }

    @Override
    public void showError(String error) {
        LogUtils.logError(error);
        showToast(getString(R.string.create_wallet_failed));
    }

    @OnClick({R.id.tv_confirm_btn, R.id.tv_term_of_service})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_term_of_service:
                RichTextActivity.start(this, getString(R.string.term_of_service), "tos");
                break;
            case R.id.tv_confirm_btn:
                String password = etPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();
                // The first failing check shows its message and stops. The order is: empty
                // password, empty confirmation, format, mismatch, unchecked agreement. For
                // example, a valid password with a different confirmation and an unchecked box
                // shows only the mismatch message.
                if (TextUtils.isEmpty(password)) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("*" + getString(R.string.please_input_password));
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("*" + getString(R.string.please_input_password_again));
                    return;
                }
                if (!ClipboardUtils.isValidPassword(password)) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("*" + getString(R.string.password_format_not_correct));
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("*" + getString(R.string.twice_input_password_inconsistent));
                    return;
                }
                if (!agreementCheckbox.isChecked()) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("*" + getString(R.string.tip_term_of_service));
                    return;
                }
                // Every branch reads the name from the intent's wallet, so that wallet must be
                // non-null for each of these actions. Imports pass the wallet's mnemonics or
                // private key along. Any other action value makes the confirm button do nothing.
                if (walletOperation == WalletAction.CREATE) {
                    presenter.createWallet(wallet.getName(), password, language);
                } else if (walletOperation == WalletAction.REPEAT) {
                    presenter.updateWalletPassword(wallet.getName(), password);
                } else if (walletOperation == WalletAction.IMPORT_MNEMONIC ||
                           walletOperation == WalletAction.RECOVER_MNEMONIC) {
                    presenter.importWalletByMnemonic(wallet.getName(), password, wallet.getMnemonics());
                } else if (walletOperation == WalletAction.IMPORT_PRIVATE ||
                           walletOperation == WalletAction.RECOVER_PRIVATE) {
                    presenter.importWalletByPrivateKey(wallet.getName(), password, wallet.getPrivateKey());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set for whatever
        // the base class runs during it.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        walletOperation = (WalletAction) getIntent().getSerializableExtra("walletType");
        language = (Language) getIntent().getSerializableExtra("language");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter gets this activity as its WalletView, which is how showWallet and
        // showError are called back.
        presenter = new WalletPresenterImpl(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        hideError();
        etPassword.setOnFocusChangeListener((view, hasFocus) -> validatePassword(view, hasFocus));
        etConfirmPassword.setOnFocusChangeListener((view, hasFocus) -> onConfirmPasswordFocusChanged
                (view, hasFocus));
    }
}
