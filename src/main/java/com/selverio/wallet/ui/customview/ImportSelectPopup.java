package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.j_2;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;

/**
 * Bottom popup offering two import choices. It reports the choice by position, then calls p().
 */
public class ImportSelectPopup extends BottomPopupView {

    private ImportOptionListener listener;

    public ImportSelectPopup(@NonNull Context context, ImportOptionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getMaxWidth() {
        return j_2.a();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custompopup_import_select;
    }

    @Override
    protected void B() {
        super.B();
        // listener is not null-checked, so it must be non-null before either option is tapped.
        findViewById(R.id.import_by_mnemonic).setOnClickListener(this::onFirstOptionClick);
        findViewById(R.id.import_by_private_key).setOnClickListener(this::onSecondOptionClick);
    }

    private void onFirstOptionClick(View view) {
        // Position 0 is the mnemonic option and 1 is the private-key option.
        listener.onItemSelected(view, 0);
        p();
    }

    private void onSecondOptionClick(View view) {
        listener.onItemSelected(view, 1);
        p();
    }

    public interface ImportOptionListener {
        void onItemSelected(View v, int position);
    }
}
