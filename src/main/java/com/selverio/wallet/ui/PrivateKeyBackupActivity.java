/*
 * Shows the private key of the wallet passed in the "wallet" extra so it can be backed up, both as
 * a QR image and as text. onCreate stores the wallet before calling super.onCreate, so it is
 * already set for any setup hook run from there. initListeners first opens a warning popup that
 * back and outside touches cannot close, then draws the QR image and fills the text. Taps copy the
 * key, reopen the warning or open the verify screen with the same wallet.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.CodeUtils;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.ClipboardUtils;
import com.selverio.wallet.util.DensityUtils;
import com.selverio.wallet.util.KeyUtils;
import com.selverio.wallet.ui.customview.PrivateKeyWarningPopup;

public class PrivateKeyBackupActivity extends BaseActivity {


    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_private_key)
    TextView tvPrivateKey;
    private EthWallet wallet;

    /**
     * The "wallet" key must match the one read in onCreate, where the extra is read back with
     * getSerializableExtra and cast to EthWallet.
     */
    public static void start(Activity activity, EthWallet ethWallet) {
        Intent starter = new Intent(activity, PrivateKeyBackupActivity.class);
        starter.putExtra("wallet",ethWallet);
        activity.startActivity(starter);
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.back_up_private_key);
    }


    /**
     * One handler serves three views and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_verity, R.id.tv_warning, R.id.tv_private_key})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_verity) {
            //验证口令
            VerityPrivateActivity.start(this,wallet);
        } else if(id == R.id.tv_private_key){
            // Copies the same KeyUtils.format string that is drawn in the QR image and shown in
            // the text view, so all three agree.
            ClipboardUtils.copy(this, KeyUtils.format(wallet.getPrivateKey()));
            showToast(getString(R.string.copy_clipboard));
        } else if(id == R.id.tv_warning){
            // The popup's callback is empty, so only the popup's own controls close it.
            new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new PrivateKeyWarningPopup(this, popupView -> {

            })).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the wallet is not null when initListeners later reads its
        // private key.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The warning opens on every setup, before the key is drawn behind it.
        new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new PrivateKeyWarningPopup(this, popupView -> {

        })).show();
        // Width and height are both 172dp converted to pixels, so the QR image is square at any
        // screen density.
        Bitmap bitmap = CodeUtils.createImage(KeyUtils.format(wallet.getPrivateKey()), DensityUtils.dp2px(this, 172.0F), DensityUtils.dp2px(this, 172.0F), null);
        ivQr.setImageBitmap(bitmap);
        tvPrivateKey.setText(KeyUtils.format(wallet.getPrivateKey()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_key_backup;
    }

}
