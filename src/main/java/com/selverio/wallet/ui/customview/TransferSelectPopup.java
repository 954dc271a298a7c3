package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet with two options. It reports index 0 or 1 with the clicked view, then closes.
 */
public class TransferSelectPopup extends BottomPopupView {

    public TransferSelectPopup(@NonNull Context context, OptionClickListener listener) {
        super(context);
        this.listener = listener;
    }

    private OptionClickListener listener;

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(2131297292).setOnClickListener(this::onFirstOptionClick);
        findViewById(2131297293).setOnClickListener(this::onSecondOptionClick);
    }

    private void onFirstOptionClick(View view){
        // The listener is called without a null check, so the constructor must receive a non-null
        // listener.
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
        return 2131493058;
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
