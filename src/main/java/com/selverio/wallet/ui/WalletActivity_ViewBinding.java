/*
 * Connects a WalletActivity to its layout. The constructor looks up eight views in source, assigns
 * them to the activity's fields and sends clicks on iv_add, tv_edit and tv_transactions to
 * target.onClick. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * also nulls every assigned field and may run only once per instance.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private WalletActivity target;

  private View viewIvAdd;

  private View viewEdit;

  private View viewTransactions;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException with the quoted description when
    // the id is missing, and it also fails when the view is not of the given class.
    target.tvTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_total_asset, "field 'tvTotalAsset'", TextView.class);
    target.tvCnyAsset = Utils.findRequiredViewAsType(source, R.id.tv_cny_asset, "field 'tvCnyAsset'", TextView.class);
    // iv_add is both a field and a click target, so it is looked up once with findRequiredView and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvBackupNow = Utils.findRequiredViewAsType(source, R.id.tv_backup_now, "field 'tvBackupNow'", TextView.class);
    target.clBackup = Utils.findRequiredViewAsType(source, R.id.cl_backup, "field 'clBackup'", ConstraintLayout.class);
    // tv_edit and tv_transactions have no field; their views are kept only so unbind can clear
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transactions, "method 'onClick'");
    viewTransactions = view;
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call throws instead of touching the
    // fields again.
    this.target = null;

    target.tvTotalAsset = null;
    target.tvCnyAsset = null;
    target.ivAdd = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivClose = null;
    target.tvBackupNow = null;
    target.clBackup = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewTransactions.setOnClickListener(null);
    viewTransactions = null;
  }
}
