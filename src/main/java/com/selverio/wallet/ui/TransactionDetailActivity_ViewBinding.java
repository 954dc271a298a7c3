/*
 * Looks up the fifteen views of the transaction detail screen in a given root view, stores each
 * one in the matching field of a TransactionDetailActivity, and clears those same fields on
 * unbind. The constructor must run on the UI thread after the layout is inflated, because every
 * lookup is required and fails when its id is absent. Each binding may be unbound only once.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It becomes null after unbind, and that is how a
   * second unbind is detected.
   */
  private TransactionDetailActivity target;

  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, and the quoted text names the field in the failure
    // message. A layout that lacks one of these ids, or gives it another type, fails here rather
    // than later on a null field.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTxid = Utils.findRequiredViewAsType(source, R.id.tv_txid, "field 'tvTxid'", TextView.class);
    target.tvTransferAddress = Utils.findRequiredViewAsType(source, R.id.tv_transfer_address, "field 'tvTransferAddress'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvGasLimit = Utils.findRequiredViewAsType(source, R.id.tv_gas_limit, "field 'tvGasLimit'", TextView.class);
    target.tvGasUsed = Utils.findRequiredViewAsType(source, R.id.tv_gas_used, "field 'tvGasUsed'", TextView.class);
    target.tvGasPrice = Utils.findRequiredViewAsType(source, R.id.tv_gas_price, "field 'tvGasPrice'", TextView.class);
    target.tvMinerFree = Utils.findRequiredViewAsType(source, R.id.tv_miner_free, "field 'tvMinerFree'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailActivity target = this.target;
    // A second call fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be released independently of the activity
    // object.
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
