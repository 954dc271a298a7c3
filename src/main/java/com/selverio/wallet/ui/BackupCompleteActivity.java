package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;

/**
 * Tells the user the backup is done. A wallet just created goes on to choosing its coins; a
 * wallet backed up later returns to where the backup started.
 */
public class BackupCompleteActivity extends BaseActivity {

    private EthWallet wallet;

    public static void start(Activity activity, EthWallet wallet) {
        Intent intent = new Intent(activity, BackupCompleteActivity.class);
        intent.putExtra("wallet", wallet);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backup_complete;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.backup_complete);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (wallet.isCreate()) {
                CurrencyAddActivity.start(this, wallet, true);
            }
            finish();
        });
    }
}
