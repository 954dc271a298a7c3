/*
 * Wires WalletConnectActivity to its layout. The constructor looks up each required view in source
 * and stores it in an activity field. Clicks on tv_ok and iv_close both go to the activity's
 * single onClick, which has to tell them apart by view id. The two clickable views are kept in
 * this object so unbind can detach their listeners, and a second unbind call throws
 * IllegalStateException.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.CircleImageView;

public class WalletConnectActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value is what marks the bindings as already cleared.
     */
    private WalletConnectActivity target;

    private View tvOkView;
    private View clickableView;

    @UiThread
    public WalletConnectActivity_ViewBinding(WalletConnectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // type; the quoted text only names the field in that error.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // DebouncingOnClickListener ignores clicks that come before its own posted re-enable runs,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
        // iv_close binds only a method, so no activity field is set; the view is kept solely so
        // unbind can reach it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        WalletConnectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvUrl = null;
        target.tvAddress = null;
        target.tvCount = null;
        target.tvOk = null;
        target.clContent = null;

        // Listeners are removed through the views stored here, not the activity fields nulled
        // above; iv_close has no activity field at all.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
