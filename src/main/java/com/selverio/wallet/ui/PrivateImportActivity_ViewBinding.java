/*
 * Connects PrivateImportActivity to its layout. The title-bar icon is found once, cast and stored
 * as ivRight, and also made a click target. The edit box is stored as etPrivate, and the import
 * button is only a click target. Both clickable views send debounced clicks to the shared onClick,
 * and unbind nulls the two fields and removes both listeners once.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class PrivateImportActivity_ViewBinding implements Unbinder {
    private PrivateImportActivity target;

    private View rightView;

    private View importView;

    @UiThread
    public PrivateImportActivity_ViewBinding(final PrivateImportActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, which is why the error text
        // names both.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        // castView throws if the icon view is not an ImageView.
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        rightView = view;
        // The debounce here comes on top of the ClickGuard check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The edit box is required and must be an EditText, or the lookup throws.
        target.etPrivate = Utils.findRequiredViewAsType(source, R.id.et_private, "field 'etPrivate'", EditText.class);
        // The import button is kept only as a view reference so its listener can be removed in
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_import_private, "method 'onClick'");
        importView = view;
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
        PrivateImportActivity target = this.target;
        // target is nulled on the first unbind, so a later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRight = null;
        target.etPrivate = null;

        // Both listeners are cleared so neither view keeps a path back to the activity.
        rightView.setOnClickListener(null);
        rightView = null;
        importView.setOnClickListener(null);
        importView = null;
    }
}
