/*
 * A bottom sheet asking the user to sign a message for a DApp. It shows a fixed title, the message
 * origin, the wallet address, and the prehash bytes decoded as UTF-8 text. The popup is itself the
 * click listener for both the sign view and the close view. onClick dispatches on the view id to
 * onSign or onDismiss, then dismisses.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;
import com.selverio.wallet.util.LogUtils;

import java.io.UnsupportedEncodingException;

public class DAppSignMessageConfirmPopup extends BottomPopupView implements View.OnClickListener{

    private EthWallet wallet;
    private EthereumMessage message;

    TextView titleView;
    TextView originView;
    TextView addressView;
    TextView hashView;

    private SignActionListener listener;

    public DAppSignMessageConfirmPopup(@NonNull Context context,
                                       EthWallet wallet,
                                       EthereumMessage message,
                                       SignActionListener listener) {
        super(context);
        this.wallet = wallet;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Both views register this popup as their listener, so the switch on view id in onClick is
        // the only thing that tells the two actions apart.
        findViewById(R.id.tv_sign).setOnClickListener(this);
        findViewById(R.id.icon_close).setOnClickListener(this);
        titleView = findViewById(R.id.title);
        originView = findViewById(R.id.walletconnect_item_dapp_name);
        addressView = findViewById(R.id.tv_address);
        hashView = findViewById(R.id.tv_hash);

        titleView.setText(R.string.sign_message);
        // wallet and message must be non-null here, since both are dereferenced while the views
        // are filled.
        originView.setText(message.getOrigin());
        addressView.setText(wallet.getAddress());

        // new String(bytes, "UTF-8") replaces invalid byte sequences instead of failing. The
        // checked exception comes only from an unsupported charset name; in that case the hash
        // view keeps its layout text and the message is logged.
        try {
            String str = new String(message.prehash, "UTF-8");
            hashView.setText(str);
        } catch (UnsupportedEncodingException e) {
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Full screen width lets the sheet span edge to edge.
     */
    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * The listener is notified before dismiss(); clicks from any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_sign:
                if (listener != null) listener.onSign(v, message);
                dismiss();
                break;
            case R.id.icon_close:
                if (listener != null) listener.onDismiss();
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dapp_sign_message_confirm;
    }

    /**
     * onSign receives the same message object that was given to the constructor. onDismiss is
     * called only for the close icon.
     */
    public interface SignActionListener {

        void onSign(View view, EthereumMessage message);
        void onDismiss();
    }
}
