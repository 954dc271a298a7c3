/*
 * Connects WalletManagerActivity to its layout and resources. The create and import buttons become
 * fields and also click sources for onClick, and the list and refresh layout become plain fields.
 * The import type labels are loaded from a string array. The two click views are kept here so
 * unbind can detach their listeners. unbind clears the view fields but leaves the string array on
 * the target, and it throws if called a second time.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class WalletManagerActivity_ViewBinding implements Unbinder {
  private WalletManagerActivity target;

  /**
   * Kept so unbind can remove the listener; the activity field holds the same view but is nulled
   * separately.
   */
  private View createWalletView;
  private View importWalletView;

  @UiThread
  public WalletManagerActivity_ViewBinding(WalletManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_createWallet, "field 'tvCreateWallet' and method 'onClick'");
    target.tvCreateWallet = Utils.castView(view, R.id.tv_createWallet, "field 'tvCreateWallet'", TextView.class);
    createWalletView = view;
    // Both buttons share onClick, which separates them by view id; the debouncing listener ignores
    // a second click that comes before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_importWallet, "field 'tvImportWallet' and method 'onClick'");
    target.tvImportWallet = Utils.castView(view, R.id.tv_importWallet, "field 'tvImportWallet'", TextView.class);
    importWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    // The array is read through the source view's context, so it resolves against that context's
    // resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.importWalletType = res.getStringArray(R.array.import_wallet_type);
  }
  @Override
  @CallSuper
  public void unbind() {
    WalletManagerActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateWallet = null;
    target.tvImportWallet = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    createWalletView.setOnClickListener(null);
    createWalletView = null;
    importWalletView.setOnClickListener(null);
    importWalletView = null;
  }
}
