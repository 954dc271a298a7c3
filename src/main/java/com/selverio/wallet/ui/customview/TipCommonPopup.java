/*
 * Centered dialog showing a title, a message and one confirm button, all with caller-supplied
 * texts. Pressing the button calls the listener with the button view, then closes the dialog.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.selverio.wallet.R;

public class TipCommonPopup extends CenterPopupView {

    public TipCommonPopup(@NonNull Context context, String title, String content,String confirm, TipClickListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmText = confirm;
        this.listener = listener;
    }

    private String title;
    private TipClickListener listener;
    private String content;
    private String confirmText;

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_next);
        titleView.setText(title);
        contentView.setText(content);
        confirmView.setText(confirmText);
        // The listener is called only from this button; closing the dialog any other way does not
        // call it.
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    /**
     * The listener runs first and dismiss second, so the callback runs while the dialog is still
     * shown.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onTipClick(view);
        }
        dismiss();
    }

    public interface TipClickListener {
        void onTipClick(View view);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tip_common;
    }
}
