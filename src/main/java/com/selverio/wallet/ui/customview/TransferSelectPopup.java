/*
 * Bottom sheet with two options. The view with id tv_option_send reports index 0 and
 * tv_option_receive reports index 1; the sheet closes after either.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;

public class TransferSelectPopup extends BottomPopupView {

    public TransferSelectPopup(@NonNull Context context, OptionClickListener listener) {
        super(context);
        this.listener = listener;
    }

    private OptionClickListener listener;

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_option_send).setOnClickListener(this::onFirstOptionClick);
        findViewById(R.id.tv_option_receive).setOnClickListener(this::onSecondOptionClick);
    }

    private void onFirstOptionClick(View view){
        // The listener is called without a null check, so the constructor must receive a non-null
        // one before either option is tapped.
        listener.onOptionClick(view,0);
        dismiss();
    }

    private void onSecondOptionClick(View view){
        listener.onOptionClick(view,1);
        dismiss();
    }

    public interface OptionClickListener {
        void onOptionClick(View view,int optionIndex);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custompopup_transfer_select;
    }

    @Override
    protected int getMaxWidth() {
        // Returning the screen width lets the sheet span the full width.
        return ScreenUtils.getScreenWidth();
    }
}
