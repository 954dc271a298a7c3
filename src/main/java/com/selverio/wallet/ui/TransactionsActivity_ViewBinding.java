/*
 * Wires the coin transactions screen. It finds the header views, state layout and list by id and
 * stores them in the activity, and it attaches click listeners to the address, receive and send
 * views that all call the activity's onClick. The three clicked views are kept in fields so that
 * unbind can detach their listeners after clearing the activity's view fields.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.CircleImageView;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

public class TransactionsActivity_ViewBinding implements Unbinder {
  private TransactionsActivity target;

  /**
   * Kept apart from the activity's tvAddress field because unbind nulls that field before it
   * removes the listeners.
   */
  private View addressView;

  private View receiveButton;

  private View sendButton;

  @UiThread
  public TransactionsActivity_ViewBinding(final TransactionsActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    // Found untyped first, so the same view can serve both as the typed field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    // Every listener forwards to the single onClick, which tells the views apart by id.
    // DebouncingOnClickListener drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onClick'");
    receiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    sendButton = view;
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
    TransactionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvAsset = null;
    target.tvCurrency = null;
    target.tvAddress = null;
    target.stateLayout = null;
    target.recyclerView = null;

    // Removing the listeners breaks each view's link back to the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    receiveButton.setOnClickListener(null);
    receiveButton = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
