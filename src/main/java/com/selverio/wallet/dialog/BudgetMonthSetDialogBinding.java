/*
 * Gives typed access to the five views of the tally_dialog_set_budget_month layout: a budget
 * EditText, a unit label, a title, a confirm label and a close icon. The static inflate methods
 * build that layout and return a binding for it, while bind wraps a view tree that already exists.
 * BudgetMonthSetDialogBindingImpl finds the views and passes them to the protected constructor,
 * which stores them once in public final fields that are never reassigned.
 */
package com.selverio.wallet.dialog;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selverio.wallet.R;

public abstract class BudgetMonthSetDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText etBudget;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvBudgetUnit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  protected BudgetMonthSetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etBudget, AppCompatImageView ivClose, TextView tvBudgetUnit, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBudget = etBudget;
    this.ivClose = ivClose;
    this.tvBudgetUnit = tvBudgetUnit;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BudgetMonthSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload, so
    // both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BudgetMonthSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout parameters, and the inflated view is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<BudgetMonthSetDialogBinding>inflateInternal(inflater, R.layout.tally_dialog_set_budget_month, root, attachToRoot, component);
  }

  @NonNull
  public static BudgetMonthSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BudgetMonthSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the inflated view detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<BudgetMonthSetDialogBinding>inflateInternal(inflater, R.layout.tally_dialog_set_budget_month, null, false, component);
  }

  public static BudgetMonthSetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BudgetMonthSetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by this layout id; the cast assumes the view was inflated from
    // tally_dialog_set_budget_month.
    return (BudgetMonthSetDialogBinding)bind(component, view, R.layout.tally_dialog_set_budget_month);
  }
}
