/*
 * Binds DAppFragment's swipe-refresh layout and main list by id, and routes clicks on the search
 * button to the fragment's onClick. Unbind clears both fields, detaches the button's listener and
 * forgets the button, so the fragment and the old layout no longer reference each other. It can
 * run only once, because target is nulled first.
 */
package com.selverio.wallet.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class DAppFragment_ViewBinding implements Unbinder {
  private DAppFragment target;

  /**
   * Kept so unbind can detach the listener that was set in the constructor.
   */
  private View searchButton;

  @UiThread
  public DAppFragment_ViewBinding(final DAppFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    searchButton = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself after
    // the current one.
    searchButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DAppFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listener ends the button's hold on target through the anonymous class.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
