/*
 * Sets TransactionsFragment's stateLayout and recyclerView from the inflated view and sets them
 * back to null in unbind. findRequiredViewAsType throws when an id is missing or the view has the
 * wrong type. A second unbind throws because target is already null.
 */
package com.selverio.wallet.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  @UiThread
  public TransactionsFragment_ViewBinding(TransactionsFragment target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    TransactionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.recyclerView = null;
  }
}
