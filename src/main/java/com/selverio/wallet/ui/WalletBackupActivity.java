/*
 * Lets the user choose how to back up a wallet passed as the "wallet" extra. The mnemonic option
 * opens MnemonicBackupActivity and the private-key option opens PrivateKeyBackupActivity, both
 * with the same wallet. The mnemonic option is hidden when the wallet has no mnemonic.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;

public class WalletBackupActivity extends BaseActivity {
  private EthWallet wallet;

  @BindView(R.id.tv_backup_mnemonic)
  TextView tvBackupMnemonic;

  @BindView(R.id.tv_backup_private)
  TextView tvBackupPrivate;

  public static void start(Activity activity, EthWallet wallet) {
    Intent intent = new Intent(activity, WalletBackupActivity.class);
    intent.putExtra("wallet", wallet);
    activity.startActivity(intent);
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.backup_wallet);
  }

  @OnClick({R.id.tv_backup_mnemonic,
            R.id.tv_backup_private})
  void onClick(View view) {
    // There is no default branch; only the two ids in the annotation are routed here.
    switch (view.getId()) {
      case R.id.tv_backup_mnemonic:
        MnemonicBackupActivity.launch(this, wallet);
        break;

      case R.id.tv_backup_private:
        PrivateKeyBackupActivity.start(this, wallet);
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Read before super.onCreate; initListeners and onClick dereference it.
    wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
    if (wallet == null) {
      return;
    }

    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    // TextUtils.isEmpty treats both null and an empty string as missing, so such a wallet can be
    // backed up only by private key.
    if (TextUtils.isEmpty(wallet.getMnemonics())) {
      tvBackupMnemonic.setVisibility(View.GONE);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wallet_backup;
  }
}
