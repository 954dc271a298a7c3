/*
 * Defines the binding type for a month header row in the record list, tied to
 * R.layout.tally_item_record_date_title. It exposes the month TextView as a public final field and
 * holds three bindable variables: an Activity, a RecordsDateTitle and the record item view model.
 * Each variable has a getter and an abstract setter left to the implementation. The static
 * factories inflate the layout or bind to an existing view. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads.
 */
package com.selverio.wallet.tally.module.records;

import android.app.Activity;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.records.RecordItemViewModel;
import com.selverio.wallet.app.tally.module.records.RecordsDateTitle;

public abstract class RecordDateTitleItemBinding extends ViewDataBinding {
  @Bindable
  protected Activity mActivity;

  @Bindable
  protected RecordsDateTitle mData;

  @Bindable
  protected RecordItemViewModel mVm;

  /**
   * The implementation writes the formatted year and month into this view on each data pass.
   */
  @NonNull
  public final TextView tvMonth;

  /**
   * The implementation passes tvMonth in from its mapped binding slots, so the field is set before
   * any bind runs.
   */
  protected RecordDateTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMonth = tvMonth;
  }

  public abstract void setActivity(@Nullable Activity Activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setData(@Nullable RecordsDateTitle Data);

  @Nullable
  public RecordsDateTitle getData() {
    return mData;
  }

  public abstract void setVm(@Nullable RecordItemViewModel Vm);

  @Nullable
  public RecordItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static RecordDateTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordDateTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent supplies layout parameters, and the view is attached only when attachToRoot is
    // true.
    return (RecordDateTitleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tally_item_record_date_title, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecordDateTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordDateTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is inflated detached from any parent, so the caller must place it in a container.
    return (RecordDateTitleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tally_item_record_date_title, null, false, bindingComponent);
  }

  public static RecordDateTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordDateTitleItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from tally_item_record_date_title for the binding lookup to succeed.
    return (RecordDateTitleItemBinding)bind(bindingComponent, view, R.layout.tally_item_record_date_title);
  }
}
