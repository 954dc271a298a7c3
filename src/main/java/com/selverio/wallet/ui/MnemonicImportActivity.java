/*
 * Takes typed recovery words, validates them and sends the user down one of three wallet-setup
 * paths. confirmImport trims the input and rejects it if it is empty or not a mnemonic. If the
 * words already belong to a local wallet, a two-button popup can reopen password setup for that
 * wallet. Otherwise the address is derived and RecoveryPresenter checks whether a wallet exists
 * for it, answering through onRecoveryLoaded (recover with the returned name) or onRecoveryError
 * (import under a new wallet ID). The mnemonic field carries the submitted words from
 * confirmImport into the popup and presenter callbacks.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.RecoveryWallet;
import com.selverio.wallet.data.service.EthService;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.customview.CommonPopupView;
import com.selverio.wallet.util.AddressValidator;

public class MnemonicImportActivity extends BaseActivity implements RecoveryView {

    /**
     * Set only by confirmImport, so it holds the last submitted text rather than the live contents
     * of the edit box.
     */
    private String mnemonic;

    private RecoveryPresenter presenter;

    @BindView(R.id.et_mnemonic)
    EditText etMnemonic;

    /**
     * Both buttons share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.btn_import, R.id.btn_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_import:
                confirmImport();
                break;
            case R.id.btn_clear:
                // Clearing the text leaves the mnemonic field unchanged.
                etMnemonic.getText().clear();
                break;
        }
    }

    private void confirmImport() {
        // Trimming means input made only of spaces is treated as empty.
        mnemonic = etMnemonic.getText().toString().trim();
        if (TextUtils.isEmpty(mnemonic)) {
            showToast(getString(R.string.mnemonic_empty_hint));
            return;
        }

        if (!AddressValidator.isMnemonic(mnemonic)) {
            showToast(getString(R.string.invalid_mnemonic));
            return;
        }

        // The owned-wallet check runs only after the format check passes. When it is true, no
        // address is derived and the presenter is not called.
        if (AddressValidator.isOwnedMnemonic(mnemonic)) {
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new CommonPopupView(this, getString(R.string.import_wallet_confirm_title),
                            getString(R.string.import_wallet_confirm_content),
                            getString(R.string.import_wallet_confirm_one), getString(R.string.import_wallet_confirm_two),
                            getResources().getColor(R.color.color_7585A1), getResources().getColor(R.color.color_fe3b2f),
                            which -> onPopupConfirmed(which))).show();
        } else {
            // The address is derived on the device from the words, and only the address is passed
            // to the presenter's lookup.
            String address = EthService.generateAddressByMnemonic(mnemonic);
            presenter.checkWalletExists(address);
        }
    }

    private void onPopupConfirmed(int which) {
        // Only choice 1 acts; any other value does nothing here.
        if (which == 1) {
            // Finds the stored wallet by the same mnemonic text and reopens password setup with
            // the REPEAT action.
            EthWallet wallet = DbOperations.findWalletByMnemonic(mnemonic);
            CreateWalletPasswordActivity.start(this, AppConstants.WalletAction.REPEAT, wallet, null);
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MnemonicImportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // confirmImport calls into presenter, so an import click depends on initData having run
        // first.
        presenter = new RecoveryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnemonic_import;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mnemonic_import);
    }

    @Override
    public void onRecoveryLoaded(RecoveryWallet recoveryWallet) {
        // A fresh wallet is built from the typed words and the name from the lookup result, not
        // from the stored record.
        EthWallet ethWallet = new EthWallet();
        ethWallet.setName(recoveryWallet.wallet_name);
        ethWallet.setMnemonics(mnemonic);
        CreateWalletPasswordActivity.start(this, AppConstants.WalletAction.RECOVER_MNEMONIC, ethWallet, null);
    }

    @Override
    public void onRecoveryError(String msg) {
        // The message is ignored: every error from the presenter leads to a new wallet ID with
        // IMPORT_MNEMONIC.
        EthWallet ethWallet = new EthWallet();
        ethWallet.setMnemonics(mnemonic);
        CreateWalletIdActivity.start(this, AppConstants.WalletAction.IMPORT_MNEMONIC, ethWallet, null);
    }
}
