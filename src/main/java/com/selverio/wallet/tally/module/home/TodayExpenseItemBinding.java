/*
 * Defines the binding type for the home screen's today-expense row, tied to
 * R.layout.tally_module_home_item_today_expense. It holds three bindable variables (an Activity,
 * the home view model and a day-records model), each with a plain getter and an abstract setter
 * that the implementation class fills in. The static factories either inflate that layout or
 * attach to a view already inflated from it. The overloads without a component look up
 * DataBindingUtil's default component and pass it to the deprecated overloads, which do the work.
 */
package com.selverio.wallet.tally.module.home;

import android.app.Activity;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.home.HomeViewModel;
import com.selverio.wallet.app.tally.module.home.model.HomeTodayDayRecordsModel;

/**
 * Subclasses decide in their setters whether storing a variable also schedules a rebind.
 */
public abstract class TodayExpenseItemBinding extends ViewDataBinding {
  @Bindable
  protected Activity mActivity;

  @Bindable
  protected HomeViewModel mVm;

  @Bindable
  protected HomeTodayDayRecordsModel mData;

  /**
   * _localFieldCount is the number of observable fields this binding listens to, and it is passed
   * straight to ViewDataBinding.
   */
  protected TodayExpenseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable Activity Activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setVm(@Nullable HomeViewModel Vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable HomeTodayDayRecordsModel Data);

  @Nullable
  public HomeTodayDayRecordsModel getData() {
    return mData;
  }

  @NonNull
  public static TodayExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so a component set later through DataBindingUtil
    // is picked up by the next inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodayExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent is used for layout parameters, and the view is added to it only when attachToRoot
    // is true.
    return (TodayExpenseItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tally_module_home_item_today_expense, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TodayExpenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodayExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attach set to false, the caller must add the returned root view to a
    // container itself.
    return (TodayExpenseItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tally_module_home_item_today_expense, null, false, bindingComponent);
  }

  public static TodayExpenseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayExpenseItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // This is meant for a view inflated from the same layout resource, such as a recycled item
    // view.
    return (TodayExpenseItemBinding)bind(bindingComponent, view, R.layout.tally_module_home_item_today_expense);
  }
}
