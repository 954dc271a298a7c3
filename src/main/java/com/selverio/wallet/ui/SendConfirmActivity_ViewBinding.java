/*
 * Binds the eight views of SendConfirmActivity into its fields, each looked up by id in the source
 * tree and cast to its type, and routes taps on tv_complete through a debouncing listener to
 * target.onClick. unbind() nulls those fields and detaches that listener, clearing the target
 * reference first so that a second call throws IllegalStateException.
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

public class SendConfirmActivity_ViewBinding implements Unbinder {
  private SendConfirmActivity target;

  /**
   * Kept so unbind() can remove the listener from the same View that is stored in
   * target.tvComplete.
   */
  private View tvCompleteView;

  @UiThread
  public SendConfirmActivity_ViewBinding(final SendConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvWalletName'", TextView.class);
    target.tvWalletAddress = Utils.findRequiredViewAsType(source, R.id.tv_wallet_address, "field 'tvWalletAddress'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvMinerFree = Utils.findRequiredViewAsType(source, R.id.tv_miner_free, "field 'tvMinerFree'", TextView.class);
    // The description names both the field and the click method, so a missing tv_complete is
    // reported for both uses.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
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
    SendConfirmActivity target = this.target;
    // Reached on a second unbind(), since the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvValue = null;
    target.tvWalletName = null;
    target.tvWalletAddress = null;
    target.tvReceiveName = null;
    target.tvReceiveAddress = null;
    target.tvMinerFree = null;
    target.tvComplete = null;

    // The listener captures target, so it is detached before the view reference is dropped.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
