/*
 * Shows a full-width bottom sheet with two import buttons and turns a tap into a numbered
 * callback. onCreate wires the mnemonic button to position 0 and the private-key button to
 * position 1, and each handler reports through the listener and then closes the sheet.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;

/**
 * Bottom popup offering two import choices. It reports the choice by position, then calls dismiss().
 */
public class ImportSelectPopup extends BottomPopupView {

    /**
     * Required: the click handlers call it without a null check, so a null listener throws
     * NullPointerException on the first tap.
     */
    private ImportOptionListener listener;

    public ImportSelectPopup(@NonNull Context context, ImportOptionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custompopup_import_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.import_by_mnemonic).setOnClickListener(this::onFirstOptionClick);
        findViewById(R.id.import_by_private_key).setOnClickListener(this::onSecondOptionClick);
    }

    private void onFirstOptionClick(View view) {
        listener.onItemSelected(view, 0);
        dismiss();
    }

    private void onSecondOptionClick(View view) {
        listener.onItemSelected(view, 1);
        dismiss();
    }

    public interface ImportOptionListener {
        void onItemSelected(View v, int position);
    }
}
