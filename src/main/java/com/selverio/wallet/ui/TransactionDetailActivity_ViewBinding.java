package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Puts the detail screen's views into the activity's fields. unbind() sets them back to null, so
 * the activity keeps no views after teardown.
 */
public class TransactionDetailActivity_ViewBinding implements Unbinder {
  private TransactionDetailActivity target;

  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or has another type, and the message names the
    // field. A layout change therefore fails here at bind time, not on first use.
    target.ivStatus = Utils.findRequiredViewAsType(source, 2131296733, "field 'ivStatus'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, 2131296713, "field 'ivQr'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, 2131297299, "field 'tvStatus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, 2131297264, "field 'tvNum'", TextView.class);
    target.tvTxid = Utils.findRequiredViewAsType(source, 2131297316, "field 'tvTxid'", TextView.class);
    target.tvTransferAddress = Utils.findRequiredViewAsType(source, 2131297315, "field 'tvTransferAddress'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, 2131297280, "field 'tvReceiveAddress'", TextView.class);
    target.tvGasLimit = Utils.findRequiredViewAsType(source, 2131297239, "field 'tvGasLimit'", TextView.class);
    target.tvGasUsed = Utils.findRequiredViewAsType(source, 2131297241, "field 'tvGasUsed'", TextView.class);
    target.tvGasPrice = Utils.findRequiredViewAsType(source, 2131297240, "field 'tvGasPrice'", TextView.class);
    target.tvMinerFree = Utils.findRequiredViewAsType(source, 2131297250, "field 'tvMinerFree'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, 2131297260, "field 'tvNo'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, 2131297207, "field 'tvConfirm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131297307, "field 'tvTime'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, 2131297290, "field 'tvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled. A second unbind() then finds it null and
    // throws.
    TransactionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.ivQr = null;
    target.tvStatus = null;
    target.tvNum = null;
    target.tvTxid = null;
    target.tvTransferAddress = null;
    target.tvReceiveAddress = null;
    target.tvGasLimit = null;
    target.tvGasUsed = null;
    target.tvGasPrice = null;
    target.tvMinerFree = null;
    target.tvNo = null;
    target.tvConfirm = null;
    target.tvTime = null;
    target.tvScan = null;
  }
}
