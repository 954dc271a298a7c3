/*
 * Shows a wallet's private key as a QR image and as text, and copies the key to the clipboard when
 * the text is tapped. The wallet comes from the "wallet" intent extra, which is read before
 * super.onCreate. initListeners decrypts the stored key to draw the QR code and to fill the text
 * view. The stored key is decrypted again on each copy, so no plain copy is kept in a field.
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
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.ClipboardUtils;
import com.selverio.wallet.util.DensityUtils;
import com.selverio.wallet.util.KeyUtils;

public class PrivateExportActivity extends BaseActivity {

    @BindView(R.id.iv_qr)
    ImageView ivQr;

    @BindView(R.id.tv_private_key)
    TextView tvPrivateKey;

    private EthWallet wallet;

    /**
     * The passed wallet is read back in onCreate under the same "wallet" key.
     */
    public static void start(Activity activity, EthWallet ethWallet) {
        Intent intent = new Intent(activity, PrivateExportActivity.class);
        intent.putExtra("wallet", ethWallet);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_key_export;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.private_key_export);
    }

    @OnClick({R.id.tv_private_key})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_private_key:
                // Decrypts on every tap rather than reusing the displayed text.
                ClipboardUtils.copy(this, KeyUtils.decrypt(wallet.getPrivateKey()));
                showToast(getString(R.string.copied_to_clipboard));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The wallet is read before super.onCreate so it is set before base-class setup.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // 172 dp is converted to pixels for both width and height, so the QR image is square and
        // keeps the same physical size on any screen density.
        Bitmap qrBitmap = CodeUtils.createImage(KeyUtils.decrypt(wallet.getPrivateKey()),
                DensityUtils.dipToPx(this, 172.0f),
                DensityUtils.dipToPx(this, 172.0f), null);
        ivQr.setImageBitmap(qrBitmap);
        tvPrivateKey.setText(KeyUtils.decrypt(wallet.getPrivateKey()));
    }
}
