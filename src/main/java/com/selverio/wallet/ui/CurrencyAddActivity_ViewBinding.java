/*
 * Connects a CurrencyAddActivity to its layout. The constructor stores the toolbar, the title text
 * and the RecyclerView in the activity, and it sends clicks on the confirm view to the activity's
 * onClick through a debounced listener. unbind nulls those fields and removes the listener.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class CurrencyAddActivity_ViewBinding implements Unbinder {
  private CurrencyAddActivity target;

  private View saveView;

  @UiThread
  public CurrencyAddActivity_ViewBinding(final CurrencyAddActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAddTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvAddTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The confirm view has no field in the activity and is kept only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    saveView = view;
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
    CurrencyAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAddTitle = null;
    target.recyclerView = null;

    // Detaching the listener means a late click cannot call onClick on an activity whose views are
    // already null.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
