/*
 * Looks up four views of ShareActivity's layout by id in the source view and stores them in the
 * activity's fields: two image views, a recycler view and a constraint layout. unbind() nulls
 * those fields and drops its reference to the activity, so it works once, and a second call throws
 * IllegalStateException.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.ivQr2 = Utils.findRequiredViewAsType(source, R.id.iv_qr_2, "field 'ivQr2'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.clTwo = Utils.findRequiredViewAsType(source, R.id.cl_two, "field 'clTwo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call to unbind() finds null and fails
    // at once.
    this.target = null;

    target.ivQr = null;
    target.ivQr2 = null;
    target.recyclerView = null;
    target.clTwo = null;
  }
}
