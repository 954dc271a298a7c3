/*
 * Wires a VerityPrivateActivity to its layout: the constructor finds the iv_right image, the
 * et_private text field and the tv_verity view inside source, stores the first two in the
 * activity's fields and sends clicks on iv_right and tv_verity to target.onClick with the clicked
 * view. unbind undoes this and may run only once per instance.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class VerityPrivateActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private VerityPrivateActivity target;

  private View viewIvRight;

  private View viewVerity;

  @UiThread
  public VerityPrivateActivity_ViewBinding(final VerityPrivateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted description when the id is
    // absent from source, so a layout without iv_right fails here.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPrivate = Utils.findRequiredViewAsType(source, R.id.et_private, "field 'etPrivate'", EditText.class);
    // tv_verity gets a click handler but no field; its view is kept in viewVerity only so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_verity, "method 'onClick'");
    viewVerity = view;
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
    VerityPrivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.etPrivate = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewVerity.setOnClickListener(null);
    viewVerity = null;
  }
}
