/*
 * Shows a centered private-key warning dialog whose confirm button passes the clicked view to an
 * optional listener and then closes the dialog.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.selverio.wallet.R;

public class PrivateKeyWarningPopup extends CenterPopupView {

    /**
     * May be null. It is read only in onConfirmClick, and nothing here clears it after the dialog
     * closes.
     */
    private PrivateKeyWarningListener listener;


    public PrivateKeyWarningPopup(@NonNull Context context, PrivateKeyWarningListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custompopup_privatekey_warning;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // listener is optional, and dismiss() runs after the click even when there is none.
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }


    public interface PrivateKeyWarningListener {
        void onClick(View v);
    }
}
