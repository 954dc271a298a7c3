/*
 * Asks for the name of the wallet that is being created or imported, after the mnemonic or key
 * screens. The action, the wallet and the language come in as intent extras. They are read before
 * setup, and the named wallet is passed on to CreateWalletPasswordActivity. A name is accepted
 * only when it is non-blank and no stored Ethereum wallet already has it.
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
import com.selverio.wallet.config.AppConstants.Language;
import com.selverio.wallet.config.AppConstants.WalletAction;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;

/**
 * Takes the name of the wallet being created or imported, then hands on to the password screen
 * with the same action, wallet and mnemonic language.
 */
public class CreateWalletIdActivity extends BaseActivity {

    @BindView(R.id.tv_wallet_id)
    TextView tvWalletId;
    @BindView(R.id.et_wallet_name)
    EditText etWalletName;
    @BindView(R.id.tv_createWallet)
    TextView tvCreateWallet;

    private WalletAction walletOperation;
    /** What the import screens already know (mnemonic or key); null when creating. */
    private EthWallet wallet;
    private Language language;

    /**
     * The wallet and the language may be null. The extra keys "wallet", "walletType" and
     * "language" must match the ones read back in onCreate.
     */
    public static void start(Activity activity, WalletAction operation, @Nullable EthWallet wallet,
                             @Nullable Language language) {
        Intent intent = new Intent(activity, CreateWalletIdActivity.class);
        intent.putExtra("wallet", wallet);
        intent.putExtra("walletType", operation);
        intent.putExtra("language", language);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_wallet_id;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.wallet_id);
    }

    @OnClick({R.id.tv_createWallet})
    void onClick(View v) {
        // Names identify wallets (coins are stored under them), so a name may be used once.
        String name = etWalletName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty and is refused.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.wallet_id_is_not_empty));
            return;
        }
        // The name is checked against the database before anything is passed on. A duplicate stops
        // the flow here, with a toast.
        if (DbOperations.hasEthWallet(name)) {
            showToast(getString(R.string.wallet_id_is_exist));
            return;
        }
        // The create flow gives no wallet, so a blank one is made to carry the name. The import
        // flows reuse the wallet they passed in, which keeps their mnemonic or key.
        if (wallet == null) {
            wallet = new EthWallet();
        }
        wallet.setName(name);
        CreateWalletPasswordActivity.start(this, walletOperation, wallet, language);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set when the base
        // class's setup code runs.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        walletOperation = (WalletAction) getIntent().getSerializableExtra("walletType");
        language = (Language) getIntent().getSerializableExtra("language");
        super.onCreate(savedInstanceState);
    }
}
