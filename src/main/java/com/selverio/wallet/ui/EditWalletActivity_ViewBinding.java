/*
 * Connects EditWalletActivity's annotated fields and its onClick handler to views found under a
 * given root view. The constructor looks up each view and casts the ones held as fields. It gives
 * the five clickable rows a DebouncingOnClickListener that forwards to target.onClick, and unbind
 * reverses all of this once.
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

public class EditWalletActivity_ViewBinding implements Unbinder {
  private EditWalletActivity target;

  /**
   * Each clickable row is kept so unbind can remove its listener, including the rows that have no
   * matching field on the activity.
   */
  private View viewWalletBackup;

  private View viewDumpMnemonic;

  private View viewPrivateExport;

  private View viewMyAddress;

  private View viewDeleteWallet;

  @UiThread
  public EditWalletActivity_ViewBinding(final EditWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from source; the
    // quoted text names the field or method in that error.
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvWalletName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet_backup, "field 'llWalletBackup' and method 'onClick'");
    target.llWalletBackup = Utils.castView(view, R.id.ll_wallet_backup, "field 'llWalletBackup'", ConstraintLayout.class);
    viewWalletBackup = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicking, so a fast double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dump_mnemonic, "field 'llDumpMnemonic' and method 'onClick'");
    target.llDumpMnemonic = Utils.castView(view, R.id.ll_dump_mnemonic, "field 'llDumpMnemonic'", ConstraintLayout.class);
    viewDumpMnemonic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private_export, "method 'onClick'");
    viewPrivateExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_address, "method 'onClick'");
    viewMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_wallet, "method 'onClick'");
    viewDeleteWallet = view;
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
    EditWalletActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three annotated fields are nulled; the other two rows were never stored on the
    // activity.
    target.tvWalletName = null;
    target.llWalletBackup = null;
    target.llDumpMnemonic = null;

    // Listeners are removed so the rows no longer hold a reference back to the activity.
    viewWalletBackup.setOnClickListener(null);
    viewWalletBackup = null;
    viewDumpMnemonic.setOnClickListener(null);
    viewDumpMnemonic = null;
    viewPrivateExport.setOnClickListener(null);
    viewPrivateExport = null;
    viewMyAddress.setOnClickListener(null);
    viewMyAddress = null;
    viewDeleteWallet.setOnClickListener(null);
    viewDeleteWallet = null;
  }
}
