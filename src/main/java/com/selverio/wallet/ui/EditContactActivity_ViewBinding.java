/*
 * Binds the address, name and remark inputs, the scan icon and the confirm and delete buttons into
 * EditContactActivity's fields. Taps on iv_scan, tv_confirm and tv_delete all go to the activity's
 * single onClick, which tells them apart by view id. The three clickable views are also kept here,
 * so that unbind can remove their listeners after it has cleared all six fields and the link to
 * the activity.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class EditContactActivity_ViewBinding implements Unbinder {
  private EditContactActivity target;

  private View viewScan;

  private View viewConfirm;

  private View viewDelete;

  @UiThread
  public EditContactActivity_ViewBinding(final EditContactActivity target, View source) {
    this.target = target;

    View view;
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // iv_scan is both a field and a click target. It is looked up once and cast for the field, and
    // the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewScan = view;
    // The debouncing listener drops a second tap that arrives before it has re-enabled itself, so
    // one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // etName and etRemark are plain fields with no click handling, so they only need the typed
    // lookup.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // tv_confirm and tv_delete follow the same pattern as iv_scan: one lookup feeds both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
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
    EditContactActivity target = this.target;
    // target is set to null on the first call, so calling unbind twice throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddress = null;
    target.ivScan = null;
    target.etName = null;
    target.etRemark = null;
    target.tvConfirm = null;
    target.tvDelete = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // holding it after unbinding.
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
