/*
 * Shows a wallet's recovery words in a wrapping grid for export, and closes when the user taps the
 * close button. The wallet comes from the "wallet" intent extra, which is read in onCreate before
 * base setup. initListeners shows a warning popup, decrypts the stored words, splits them on
 * spaces and binds the list to MnemonicAdapter. Closing only finishes the activity and hands
 * nothing to another screen.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.ui.adapter.MnemonicAdapter;
import com.selverio.wallet.ui.customview.MnemonicWarningPopup;
import com.selverio.wallet.util.KeyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MnemonicExportActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EthWallet wallet;

    private MnemonicAdapter adapter;

    /**
     * This same list object is handed to the adapter, and loadMnemonics refills it in place.
     */
    List<String> mnemonics = new ArrayList<>();

    public static void launch(Activity activity, EthWallet wallet) {
        Intent intent = new Intent(activity, MnemonicExportActivity.class);
        intent.putExtra("wallet", wallet);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnemonic_export;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mnemonic_export);
    }

    @OnClick({R.id.btn_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Reading the extra before super.onCreate sets the wallet before any base-class setup.
        // When the extra is absent, the method returns without calling super.onCreate.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        if (wallet == null) return;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Back presses and outside taps cannot close this popup, and its callback is empty.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new MnemonicWarningPopup(this, view -> {
                }))
                .show();
        // The words are loaded before the adapter is built around the list.
        loadMnemonics();
        adapter = new MnemonicAdapter(R.layout.layout_item_mnemonic, mnemonics);
        // The flexbox manager lets several words share a row and wrap.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadMnemonics() {
        mnemonics.clear();
        // The decrypted text is split on single spaces: "apple river stone" yields three words,
        // and a doubled space yields an empty entry.
        mnemonics.addAll(Arrays.asList(KeyUtils.decrypt(wallet.getMnemonics()).split(" ")));
    }
}
