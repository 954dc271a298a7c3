/*
 * Connects MnemonicImportActivity to its layout. It stores the required mnemonic edit box in the
 * activity field, then finds the import and clear buttons and sends both through their own
 * debouncing listeners to the same onClick. unbind nulls the field and removes both listeners, and
 * a second call throws.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class MnemonicImportActivity_ViewBinding implements Unbinder {
    private MnemonicImportActivity target;

    private View importView;

    private View clearView;

    @UiThread
    public MnemonicImportActivity_ViewBinding(final MnemonicImportActivity target, View source) {
        this.target = target;

        View view;
        // The edit text is required, and a missing or wrongly typed view throws with the quoted
        // field name.
        target.etMnemonic = Utils.findRequiredViewAsType(source, R.id.et_mnemonic, "field 'etMnemonic'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_import, "method 'onClick'");
        importView = view;
        // Each button gets its own debouncing listener, and both call onClick, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
        // This reference is kept only so unbind can remove the listener later.
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MnemonicImportActivity target = this.target;
        // The first unbind nulls target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMnemonic = null;

        // Both listeners are removed so neither button keeps a path back to the activity.
        importView.setOnClickListener(null);
        importView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
