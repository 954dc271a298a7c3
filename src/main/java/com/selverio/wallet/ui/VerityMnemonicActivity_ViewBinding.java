/*
 * Binds the mnemonic check screen. It stores the right-hand header text and the input field in the
 * activity, and it attaches click listeners to the right-hand view and the next button, both
 * forwarding to onClick. Unbind clears the two fields, then detaches and drops both listener
 * views, and it fails if called twice.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class VerityMnemonicActivity_ViewBinding implements Unbinder {
  private VerityMnemonicActivity target;

  private View rightView;

  private View verifyButton;

  @UiThread
  public VerityMnemonicActivity_ViewBinding(final VerityMnemonicActivity target, View source) {
    this.target = target;

    View view;
    // The right-hand view is both a field and a click source, so it is found once and cast rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMnemonic = Utils.findRequiredViewAsType(source, R.id.et_mnemonic, "field 'etMnemonic'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    verifyButton = view;
    // The next button has no activity field and only this binding holds it, so unbind must detach
    // its listener here.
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
    VerityMnemonicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etMnemonic = null;

    rightView.setOnClickListener(null);
    rightView = null;
    verifyButton.setOnClickListener(null);
    verifyButton = null;
  }
}
