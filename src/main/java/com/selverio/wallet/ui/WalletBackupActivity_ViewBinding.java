/*
 * Binds WalletBackupActivity's two option views. The constructor assigns tv_backup_mnemonic and
 * tv_backup_private to the activity's fields and sends clicks on either to target.onClick. unbind
 * nulls those fields and removes both listeners, and it works once per instance.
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

public class WalletBackupActivity_ViewBinding implements Unbinder {
  private WalletBackupActivity target;

  private View viewBackupMnemonic;

  private View viewBackupPrivate;

  @UiThread
  public WalletBackupActivity_ViewBinding(final WalletBackupActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once with findRequiredView because it serves both as a field and as a
    // click target; a missing id throws IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_backup_mnemonic, "field 'tvBackupMnemonic' and method 'onClick'");
    target.tvBackupMnemonic = Utils.castView(view, R.id.tv_backup_mnemonic, "field 'tvBackupMnemonic'", TextView.class);
    viewBackupMnemonic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backup_private, "field 'tvBackupPrivate' and method 'onClick'");
    target.tvBackupPrivate = Utils.castView(view, R.id.tv_backup_private, "field 'tvBackupPrivate'", TextView.class);
    viewBackupPrivate = view;
    // The listener only forwards the view to target.onClick, which tells the two options apart by
    // id.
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
    WalletBackupActivity target = this.target;
    // A null target means unbind already ran, so a second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackupMnemonic = null;
    target.tvBackupPrivate = null;

    viewBackupMnemonic.setOnClickListener(null);
    viewBackupMnemonic = null;
    viewBackupPrivate.setOnClickListener(null);
    viewBackupPrivate = null;
  }
}
