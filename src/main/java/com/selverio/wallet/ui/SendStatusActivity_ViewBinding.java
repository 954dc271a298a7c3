/*
 * Binds the eight views of SendStatusActivity into its fields, each looked up by id in the source
 * tree and cast to its type, and routes taps on tv_save and tv_detail through debouncing listeners
 * to the single target.onClick, which tells them apart by id. unbind() nulls the fields and
 * detaches both listeners, clearing the target reference first so that a second call throws
 * IllegalStateException.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class SendStatusActivity_ViewBinding implements Unbinder {
  private SendStatusActivity target;

  /**
   * Kept so unbind() can remove the listener from the same View that is stored in target.tvSave.
   */
  private View tvSaveView;

  /**
   * Kept so unbind() can remove the listener from the same View that is stored in target.tvDetail.
   */
  private View tvDetailView;

  @UiThread
  public SendStatusActivity_ViewBinding(final SendStatusActivity target, View source) {
    this.target = target;

    View view;
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvHash = Utils.findRequiredViewAsType(source, R.id.tv_hash, "field 'tvHash'", TextView.class);
    // Looked up once and then cast, so the field and the listener share one View; the description
    // covers both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendStatusActivity target = this.target;
    // Reached on a second unbind(), since the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.ivQr = null;
    target.tvStatus = null;
    target.tvNum = null;
    target.tvHash = null;
    target.tvSave = null;
    target.tvDetail = null;
    target.tvScan = null;

    // Both listeners capture target, so they are detached before the view references are dropped.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
