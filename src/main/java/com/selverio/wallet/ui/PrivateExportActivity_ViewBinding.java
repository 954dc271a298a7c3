/*
 * Connects PrivateExportActivity to its layout. It finds the required QR image view, and the key
 * text view, which serves both as a field and as the click target. The text view is cast and
 * stored in the activity, and its clicks go through a debouncing listener to onClick. unbind nulls
 * both fields and removes the listener once.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class PrivateExportActivity_ViewBinding implements Unbinder {
    private PrivateExportActivity target;

    private View privateKeyView;

    @UiThread
    public PrivateExportActivity_ViewBinding(final PrivateExportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView.
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        // The view is looked up once and used twice, so the error text names both the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.tv_private_key, "field 'tvPrivateKey' and method 'onClick'");
        // castView throws if the found view is not a TextView.
        target.tvPrivateKey = Utils.castView(view, R.id.tv_private_key, "field 'tvPrivateKey'", TextView.class);
        privateKeyView = view;
        // Repeat taps in quick succession are dropped before they reach onClick.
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
        PrivateExportActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQr = null;
        target.tvPrivateKey = null;

        // Removing the listener drops the text view's reference to the activity.
        privateKeyView.setOnClickListener(null);
        privateKeyView = null;
    }
}
