/*
 * Connects WalletsFragment's ButterKnife fields and click handler to the inflated layout. The
 * constructor looks up each id in source and assigns the typed view to the matching fragment
 * field. Six clickable views also get a DebouncingOnClickListener that forwards to target.onClick,
 * and those views are kept here. unbind reverses this: it clears the fragment's fields and
 * detaches those six listeners, and a second call throws.
 */
package com.selverio.wallet.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.VerticalSwipeRefreshLayout;

public class WalletsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind clears it and uses the null to detect a repeated call.
     */
    private WalletsFragment target;

    /**
     * Each of these views carries a forwarding click listener and is kept only so unbind can
     * remove it.
     */
    private View viewClose;

    private View viewAdd;

    private View viewScan;

    private View viewBackupNow;

    private View viewMessage;

    private View viewWalletManager;

    /**
     * Each findRequired call throws, using the given field description, when the id is absent from
     * source, so every listed id must exist in the view passed in.
     */
    @UiThread
    public WalletsFragment_ViewBinding(final WalletsFragment target, View source) {
        this.target = target;

        View view;
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
        target.tvTitleUsd = Utils.findRequiredViewAsType(source, R.id.tv_title_usd, "field 'tvTitleUsd'", TextView.class);
        target.tvTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_total_asset, "field 'tvTotalAsset'", TextView.class);
        target.tvBtc = Utils.findRequiredViewAsType(source, R.id.tv_btc, "field 'tvBtc'", TextView.class);
        target.tvUsdtAsset = Utils.findRequiredViewAsType(source, R.id.tv_usdt_asset, "field 'tvUsdtAsset'", TextView.class);
        target.tvCnyAsset = Utils.findRequiredViewAsType(source, R.id.tv_cny_asset, "field 'tvCnyAsset'", TextView.class);
        target.checkView = Utils.findRequiredViewAsType(source, R.id.check_view, "field 'checkView'", CheckBox.class);
        target.recyclerViewAsset = Utils.findRequiredViewAsType(source, R.id.recycler_view_asset, "field 'recyclerViewAsset'", RecyclerView.class);
        target.recyclerViewWallet = Utils.findRequiredViewAsType(source, R.id.recycler_view_wallet, "field 'recyclerViewWallet'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        target.clBackup = Utils.findRequiredViewAsType(source, R.id.cl_backup, "field 'clBackup'", ConstraintLayout.class);
        // iv_close backs both a field and the onClick binding, so it is looked up once, cast to
        // ImageView, and given the forwarding listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes
        // the clicked view to onClick, where its id selects the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backup_now, "field 'tvBackupNow' and method 'onClick'");
        target.tvBackupNow = Utils.castView(view, R.id.tv_backup_now, "field 'tvBackupNow'", TextView.class);
        viewBackupNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // ivPoint is declared as a plain View, so no cast is needed.
        target.ivPoint = Utils.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
        // iv_add, iv_scan, iv_message and wallet_manager have no fragment fields; they are looked
        // up only to attach the click forwarding.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_manager, "method 'onClick'");
        viewWalletManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletsFragment target = this.target;
        // A second unbind finds target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view hierarchy.
        target.appBar = null;
        target.toolbarLayout = null;
        target.toolbar = null;
        target.clHeader = null;
        target.tvTitleUsd = null;
        target.tvTotalAsset = null;
        target.tvBtc = null;
        target.tvUsdtAsset = null;
        target.tvCnyAsset = null;
        target.checkView = null;
        target.recyclerViewAsset = null;
        target.recyclerViewWallet = null;
        target.swipeRefreshLayout = null;
        target.clBackup = null;
        target.ivClose = null;
        target.tvBackupNow = null;
        target.tvDesc = null;
        target.ivPoint = null;

        // Listeners are removed through the saved views rather than through target, because
        // target's fields were just cleared and four of these views have no field there.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewBackupNow.setOnClickListener(null);
        viewBackupNow = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewWalletManager.setOnClickListener(null);
        viewWalletManager = null;
    }
}
