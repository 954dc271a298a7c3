/*
 * Connects WalletCreateSuccessActivity to its layout. tv_backup_later becomes both a field and a
 * click source, tv_backup_desc only a field, and tv_backup_now only a click source. Both clicks go
 * to the activity's onClick, which separates them by id. The click views are held here so unbind
 * can remove their listeners; a second unbind throws.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class WalletCreateSuccessActivity_ViewBinding implements Unbinder {
  private WalletCreateSuccessActivity target;

  private View tvBackupLaterView;
  /**
   * Holds tv_backup_now, which has no activity field, so this is the only reference unbind can
   * clear.
   */
  private View backupButtonView;

  @UiThread
  public WalletCreateSuccessActivity_ViewBinding(WalletCreateSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.tv_backup_later, "field 'tvBackupLater' and method 'onClick'");
    target.tvBackupLater = Utils.castView(view, R.id.tv_backup_later, "field 'tvBackupLater'", TextView.class);
    tvBackupLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBackupDesc = Utils.findRequiredViewAsType(source, R.id.tv_backup_desc, "field 'tvBackupDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_backup_now, "method 'onClick'");
    backupButtonView = view;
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
    WalletCreateSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackupLater = null;
    target.tvBackupDesc = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the target
    // activity.
    tvBackupLaterView.setOnClickListener(null);
    tvBackupLaterView = null;
    backupButtonView.setOnClickListener(null);
    backupButtonView = null;
  }
}
