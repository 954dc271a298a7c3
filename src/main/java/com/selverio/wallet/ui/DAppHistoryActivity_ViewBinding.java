/*
 * Looks up the three views that DAppHistoryActivity needs and stores them in its fields. Each
 * lookup fails at once if its id is missing from the layout. unbind clears those fields and drops
 * the link to the activity.
 */
package com.selverio.wallet.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.VerticalSwipeRefreshLayout;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

public class DAppHistoryActivity_ViewBinding implements Unbinder {
  private DAppHistoryActivity target;

  @UiThread
  public DAppHistoryActivity_ViewBinding(DAppHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its class, naming the field in the
    // error when either step fails.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DAppHistoryActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.stateLayout = null;
    target.recyclerView = null;
  }
}
