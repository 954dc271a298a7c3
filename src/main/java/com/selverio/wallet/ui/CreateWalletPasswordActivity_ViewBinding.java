/*
 * Connects a CreateWalletPasswordActivity to its layout. The constructor looks up the two password
 * inputs, the agreement checkbox, the error text, the scroll view, the toolbar and both labels,
 * storing each in the activity. It also sends clicks from the confirm button and the terms link to
 * the activity's onClick through debounced listeners. unbind nulls those fields and removes both
 * listeners.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class CreateWalletPasswordActivity_ViewBinding implements Unbinder {
  private CreateWalletPasswordActivity target;

  private View confirmView;

  private View tosView;

  @UiThread
  public CreateWalletPasswordActivity_ViewBinding(final CreateWalletPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type makes the constructor fail
    // instead of leaving a null field.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.agreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'agreementCheckbox'", CheckBox.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // This id is looked up by name, while the others are numeric. The layout must still contain a
    // view with that id, or the required lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirm_password, "field 'tvConfirmPassword'", TextView.class);
    // The confirm button and the terms link have no fields in the activity. Only the views are
    // kept here, for unbind, and both share the activity's single onClick, which tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_term_of_service, "method 'onClick'");
    tosView = view;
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
    CreateWalletPasswordActivity target = this.target;
    // Reading the target into a local and then clearing the field makes a repeated call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etConfirmPassword = null;
    target.agreementCheckbox = null;
    target.tvError = null;
    target.scrollView = null;
    target.toolbar = null;
    target.tvPassword = null;
    target.tvConfirmPassword = null;

    // Removing the listeners stops later clicks on these views from reaching the unbound activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    tosView.setOnClickListener(null);
    tosView = null;
  }
}
