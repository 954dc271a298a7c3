/*
 * A centred popup showing one wallet's address. The address appears as text and as a QR code, with
 * copy and close buttons. Everything is filled once, in onCreate, from the wallet given to the
 * constructor.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.client.android.CodeUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.ClipboardUtils;
import com.selverio.wallet.util.DensityUtils;
import com.selverio.wallet.util.ToastUtil;

/**
 * Centred popup with a wallet's address as text and as a QR code; the copy button puts the address
 * on the clipboard, the close button dismisses.
 */
public class AddressPopup extends CenterPopupView {

    private EthWallet wallet;

    public AddressPopup(@NonNull Context context, EthWallet wallet) {
        super(context);
        this.wallet = wallet;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custompopup_address;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_address)).setText(wallet.getAddress());
        // The QR bitmap is 172 dp, converted to pixels, on each side, so it keeps the same
        // physical size on any screen density.
        int size = DensityUtils.dp2px(getContext(), 172.0F);
        ((ImageView) findViewById(R.id.iv_qr)).setImageBitmap(CodeUtils.createImage(wallet.getAddress(), size, size, null));
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            // The copy button puts the plain address on the clipboard and confirms it with a
            // toast. The popup stays open.
            ClipboardUtils.copy(getContext(), wallet.getAddress());
            ToastUtil.show(getContext(), getContext().getString(R.string.copied_to_clipboard));
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
