/*
 * Binds a WalletTransactionsActivity's state layout and RecyclerView fields to views found under
 * source, and unbind clears both fields.
 */
package com.selverio.wallet.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

public class WalletTransactionsActivity_ViewBinding implements Unbinder {
  private WalletTransactionsActivity target;

  @UiThread
  public WalletTransactionsActivity_ViewBinding(WalletTransactionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name appears in that error's message.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTransactionsActivity target = this.target;
    // A second unbind throws because the first one nulled target. Nulling the fields then drops
    // the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.recyclerView = null;
  }
}
