/*
 * Connects WalletStartActivity to its layout. The create and import buttons are bound only as
 * click sources for the activity's onClick, and the import type labels are read from a string
 * array. The button views are kept here so unbind can detach their listeners, which also drops the
 * listeners' reference to the activity. Calling unbind twice throws.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class WalletStartActivity_ViewBinding implements Unbinder {
  private WalletStartActivity target;

  private View createWalletView;
  private View importWalletView;

  @UiThread
  public WalletStartActivity_ViewBinding(WalletStartActivity target, View source) {
    this.target = target;

    View view;
    // No activity field is set for this button, so createWalletView holds the only reference
    // unbind can clear.
    view = Utils.findRequiredView(source, R.id.tv_createWallet, "method 'onClick'");
    createWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_importWallet, "method 'onClick'");
    importWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded through the source view's context resources, like other array bindings.
    target.importWalletType = res.getStringArray(R.array.import_wallet_type);
  }
  @Override
  @CallSuper
  public void unbind() {
    WalletStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    createWalletView.setOnClickListener(null);
    createWalletView = null;
    importWalletView.setOnClickListener(null);
    importWalletView = null;
  }
}
