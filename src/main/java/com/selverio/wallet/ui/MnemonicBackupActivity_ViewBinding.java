/*
 * Connects MnemonicBackupActivity to its layout. It finds the required recycler view and next
 * button under the source view, stores the recycler view in the activity field, and sends
 * next-button clicks through a debouncing listener to the activity's onClick. unbind undoes this
 * exactly once.
 */
package com.selverio.wallet.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class MnemonicBackupActivity_ViewBinding implements Unbinder {
    private MnemonicBackupActivity target;

    private View nextView;

    @UiThread
    public MnemonicBackupActivity_ViewBinding(final MnemonicBackupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
        // text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        nextView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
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
        MnemonicBackupActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The listener is removed so the button no longer holds a reference back to the activity.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
