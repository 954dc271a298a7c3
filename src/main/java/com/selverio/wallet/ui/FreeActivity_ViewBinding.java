/*
 * Connects FreeActivity to its inflated layout: the constructor looks up each required view by id,
 * stores it in the activity's matching field and attaches click listeners that forward to onClick,
 * and unbind reverses that. The six clickable views are also kept in this object so their
 * listeners can be removed later. Construction needs the layout to exist already, and unbind may
 * run only once, since it clears target and throws when called again.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class FreeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FreeActivity target;

  /**
   * The clicked views are held here only so that unbind can remove their listeners.
   */
  private View viewFastest;

  private View viewFast;

  private View viewNormal;

  private View viewSlow;

  private View viewCustomize;

  private View viewConfirm;

  /**
   * Free activity_view binding
   *
   * @param target 目标
   * @param source 源
   */
  @UiThread
  public FreeActivity_ViewBinding(FreeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup raises an error naming the quoted field when the id is missing from the layout
    // or the view has another type, so the layout and the field declarations must stay in step.
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvTotalFree = Utils.findRequiredViewAsType(source, R.id.tv_total_free, "field 'tvTotalFree'", TextView.class);
    target.tvFreeCny = Utils.findRequiredViewAsType(source, R.id.tv_free_cny, "field 'tvFreeCny'", TextView.class);
    target.cbFastest = Utils.findRequiredViewAsType(source, R.id.cb_fastest, "field 'cbFastest'", CheckBox.class);
    target.cbFast = Utils.findRequiredViewAsType(source, R.id.cb_fast, "field 'cbFast'", CheckBox.class);
    target.cbNormal = Utils.findRequiredViewAsType(source, R.id.cb_normal, "field 'cbNormal'", CheckBox.class);
    target.cbSlow = Utils.findRequiredViewAsType(source, R.id.cb_slow, "field 'cbSlow'", CheckBox.class);
    target.cbCustomize = Utils.findRequiredViewAsType(source, R.id.cb_customize, "field 'cbCustomize'", CheckBox.class);
    target.tvFastestFree = Utils.findRequiredViewAsType(source, R.id.tv_fastest_free, "field 'tvFastestFree'", TextView.class);
    target.tvFastFree = Utils.findRequiredViewAsType(source, R.id.tv_fast_free, "field 'tvFastFree'", TextView.class);
    target.tvNormalFree = Utils.findRequiredViewAsType(source, R.id.tv_normal_free, "field 'tvNormalFree'", TextView.class);
    target.tvSlowFree = Utils.findRequiredViewAsType(source, R.id.tv_slow_free, "field 'tvSlowFree'", TextView.class);
    target.tvFastestTime = Utils.findRequiredViewAsType(source, R.id.tv_fastest_time, "field 'tvFastestTime'", TextView.class);
    target.tvFastTime = Utils.findRequiredViewAsType(source, R.id.tv_fast_time, "field 'tvFastTime'", TextView.class);
    target.tvNormalTime = Utils.findRequiredViewAsType(source, R.id.tv_normal_time, "field 'tvNormalTime'", TextView.class);
    target.tvSlowTime = Utils.findRequiredViewAsType(source, R.id.tv_slow_time, "field 'tvSlowTime'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etGas = Utils.findRequiredViewAsType(source, R.id.et_gas, "field 'etGas'", EditText.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    // All six click targets forward to the same onClick, which switches on the view id;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.cl_fastest, "method 'onClick'");
    viewFastest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fast, "method 'onClick'");
    viewFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_normal, "method 'onClick'");
    viewNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_slow, "method 'onClick'");
    viewSlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_customize, "method 'onClick'");
    viewCustomize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Unbind
   */
  @Override
  @CallSuper
  public void unbind() {
    FreeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected even if the activity object
    // lives on; any later use of these fields in FreeActivity would meet null.
    target.tvFree = null;
    target.tvTotalFree = null;
    target.tvFreeCny = null;
    target.cbFastest = null;
    target.cbFast = null;
    target.cbNormal = null;
    target.cbSlow = null;
    target.cbCustomize = null;
    target.tvFastestFree = null;
    target.tvFastFree = null;
    target.tvNormalFree = null;
    target.tvSlowFree = null;
    target.tvFastestTime = null;
    target.tvFastTime = null;
    target.tvNormalTime = null;
    target.tvSlowTime = null;
    target.etPrice = null;
    target.etGas = null;
    target.clContent = null;

    // Listeners are removed before the stored views are dropped, so a click delivered afterward no
    // longer reaches the released activity.
    viewFastest.setOnClickListener(null);
    viewFastest = null;
    viewFast.setOnClickListener(null);
    viewFast = null;
    viewNormal.setOnClickListener(null);
    viewNormal = null;
    viewSlow.setOnClickListener(null);
    viewSlow = null;
    viewCustomize.setOnClickListener(null);
    viewCustomize = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
