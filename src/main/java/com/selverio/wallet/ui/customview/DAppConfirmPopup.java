/*
 * A bottom sheet with one confirm button and a message inserted into the tip_message string.
 * Confirming passes the clicked view to the optional listener and then dismisses.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;

public class DAppConfirmPopup extends BottomPopupView {

    private String message;
    private ClickListener listener;

    TextView messageView;


    public DAppConfirmPopup(@NonNull Context context, String message, ClickListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    /**
     * The listener gets the clicked view; dismiss() runs afterward even when no listener was given.
     */
    private void onConfirmClick(View view) {
        if (listener != null) listener.onClick(view);
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.btn_confirm)
                .setOnClickListener(this::onConfirmClick);


        messageView = findViewById(R.id.message);
        // The message fills the format specifier in the localized tip_message pattern.
        // String.format ignores extra arguments, so a pattern with no specifier shows without the
        // message.
        messageView.setText(String.format(getContext().getString(R.string.tip_message), message));
    }

    /**
     * Returning the full screen width lets the sheet span from edge to edge.
     */
    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dapp_confirm;
    }

    public interface ClickListener {

        void onClick(View view);
    }

}
