/*
 * Connects FeedbackActivity's annotated fields and onClick handler to views found under a root
 * view. The constructor finds each required view and assigns thirteen fields. It gives five views
 * a DebouncingOnClickListener that forwards to target.onClick: the three delete icons, the add
 * tile cl4 and the submit button. unbind clears the fields and listeners and can run only once.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View viewDelete1;

  private View viewDelete2;

  private View viewDelete3;

  private View viewCl4;

  private View viewSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source, naming the field or method
    // from the quoted text.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'recyclerView'", RecyclerView.class);
    target.ivSrc1 = Utils.findRequiredViewAsType(source, R.id.iv_src1, "field 'ivSrc1'", ImageView.class);
    // Delete icons are both fields and click targets, so one lookup is cast to a field and also
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onClick'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    viewDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    target.ivSrc2 = Utils.findRequiredViewAsType(source, R.id.iv_src2, "field 'ivSrc2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onClick'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    viewDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    target.ivSrc3 = Utils.findRequiredViewAsType(source, R.id.iv_src3, "field 'ivSrc3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'ivDelete3' and method 'onClick'");
    target.ivDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    viewDelete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cl3 = Utils.findRequiredViewAsType(source, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    // cl4 is both the add tile field toggled by showSelectedPhotos and the click target that opens
    // the picker.
    view = Utils.findRequiredView(source, R.id.cl4, "field 'cl4' and method 'onClick'");
    target.cl4 = Utils.castView(view, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    viewCl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Submit is bound for clicks only; it has no field on the activity and is reachable only
    // through viewSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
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
    FeedbackActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled so the activity holds no views after unbinding.
    target.recyclerView = null;
    target.ivSrc1 = null;
    target.ivDelete1 = null;
    target.cl1 = null;
    target.ivSrc2 = null;
    target.ivDelete2 = null;
    target.cl2 = null;
    target.ivSrc3 = null;
    target.ivDelete3 = null;
    target.cl3 = null;
    target.cl4 = null;
    target.etContact = null;
    target.etContent = null;

    // Removing each listener drops its reference back to the activity.
    viewDelete1.setOnClickListener(null);
    viewDelete1 = null;
    viewDelete2.setOnClickListener(null);
    viewDelete2 = null;
    viewDelete3.setOnClickListener(null);
    viewDelete3 = null;
    viewCl4.setOnClickListener(null);
    viewCl4 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
