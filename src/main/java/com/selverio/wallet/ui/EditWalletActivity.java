/*
 * Wallet settings screen for one wallet passed in through the intent. It shows the wallet's name,
 * hides rows that don't apply, and routes row taps to backup, mnemonic export, private export,
 * address display or deletion. Every action except showing the address first opens a PasswordPopup
 * built with the wallet's password, and the action is handed to it as its callback. Deletion goes
 * through WalletDeletePresenter, which reports back through onWalletDeleted or
 * onWalletDeleteError.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.eventbus.WalletChange;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.customview.AddressPopup;
import com.selverio.wallet.ui.customview.PasswordPopup;

import org.greenrobot.eventbus.EventBus;

public class EditWalletActivity extends BaseActivity implements WalletDeleteView {
    private EthWallet wallet;
    private WalletDeletePresenter presenter;

    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.ll_wallet_backup)
    ConstraintLayout llWalletBackup;
    @BindView(R.id.ll_dump_mnemonic)
    ConstraintLayout llDumpMnemonic;

    /**
     * Clears the create flag on this wallet object before handing it to the backup screen.
     */
    private void openWalletBackup() {
        wallet.setCreate(false);
        WalletBackupActivity.start(this, wallet);
    }

    private void openMnemonicExport() {
        MnemonicExportActivity.launch(this, wallet);
    }

    private void openPrivateExport() {
        PrivateExportActivity.start(this, wallet);
    }

    /**
     * Needs presenter, which is created only in initData.
     */
    private void deleteWallet() {
        presenter.deleteWallet(wallet);
    }

    /**
     * The extra key "wallet" must match the key that onCreate reads with getSerializableExtra.
     */
    public static void start(Activity activity, EthWallet wallet) {
        Intent intent = new Intent(activity, EditWalletActivity.class);
        intent.putExtra("wallet", wallet);
        activity.startActivity(intent);
    }

    @Override
    public void onWalletDeleted() {

        showToast(getString(R.string.wallet_deleted_successfully));
        MainActivity.start(this);
        EventBus.getDefault().post(new WalletChange());
        this.finish();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.edit_wallet);
    }

    @OnClick({R.id.ll_wallet_backup, R.id.ll_dump_mnemonic, R.id.ll_private_export, R.id.ll_my_address, R.id.ll_delete_wallet})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wallet_backup:
                // Drag is disabled on each password popup, and each popup receives the matching
                // action as its callback lambda.
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new PasswordPopup(EditWalletActivity.this, wallet.getPassword(), () -> openWalletBackup()))
                        .show();
                break;
            case R.id.ll_dump_mnemonic:
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new PasswordPopup(EditWalletActivity.this, wallet.getPassword(), () -> openMnemonicExport()))
                        .show();
                break;
            case R.id.ll_private_export:
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new PasswordPopup(EditWalletActivity.this, wallet.getPassword(), () -> openPrivateExport()))
                        .show();
                break;
            case R.id.ll_my_address:
                // The address popup asks for no password and cannot be dismissed with back or an
                // outside touch.
                new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new AddressPopup(EditWalletActivity.this, wallet)).show();
                break;
            case R.id.ll_delete_wallet:
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new PasswordPopup(EditWalletActivity.this, wallet.getPassword(), () -> deleteWallet()))
                        .show();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The wallet is read before super.onCreate so it is already set before any base-class
        // setup runs; initListeners dereferences it with no null check.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new WalletDeletePresenter(this);
    }

    @Override
    public void onWalletDeleteError(String errorMessage) {
        // The raw error is only logged; the user sees a fixed failure message.
        LogUtils.error(errorMessage);
        showToast(getString(R.string.wallet_deleted_failed));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //如果已经备份了，就不需要显示备份了
        if (wallet.getIsBackup()) {
            // The row is only ever hidden here, never shown, so its visible state otherwise comes
            // from the layout.
            llWalletBackup.setVisibility(View.GONE);
        }

        //只有是从助记词生成的钱包，才显示助记词备份
        llDumpMnemonic.setVisibility(TextUtils.isEmpty(wallet.getMnemonics()) ? View.GONE : View.VISIBLE);

        //显示钱包名
        tvWalletName.setText(wallet.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_wallet;
    }
}
