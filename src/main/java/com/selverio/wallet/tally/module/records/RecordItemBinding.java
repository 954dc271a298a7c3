/*
 * Defines the binding type for a single record row, tied to R.layout.tally_item_record_common. It
 * exposes seven id-bearing views of that layout as public final fields: a card, an amount text, a
 * category icon in its frame, a category name, a description and a time. It also holds three
 * bindable variables, which are an Activity, a persisted Record and the record item view model.
 * Each variable has a getter and an abstract setter left to the implementation. The static
 * factories inflate the layout or bind to a view already built from it, using DataBindingUtil's
 * default component unless one is given.
 */
package com.selverio.wallet.tally.module.records;

import android.app.Activity;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.records.RecordItemViewModel;
import com.selverio.wallet.app.tally.persistence.model.Record;

public abstract class RecordItemBinding extends ViewDataBinding {
  /**
   * The layout's views are fixed when the binding is built. Code holding the binding can use these
   * fields directly without calling findViewById.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView etAmount;

  /**
   * The icon view sits inside lyCategoryIcon, and both are exposed so callers can style the frame
   * and the image separately.
   */
  @NonNull
  public final AppCompatImageView ivCategoryIcon;

  @NonNull
  public final FrameLayout lyCategoryIcon;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvRecordDec;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected Activity mActivity;

  /**
   * mData is the Record row from the persistence layer, not a display model, so any formatting
   * must happen in the layout or the implementation.
   */
  @Bindable
  protected Record mData;

  @Bindable
  protected RecordItemViewModel mVm;

  /**
   * The view parameters come in the order the implementation supplies them from its mapped slots.
   * Reordering them here without changing the caller would assign the wrong view to each field.
   */
  protected RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView etAmount, AppCompatImageView ivCategoryIcon,
      FrameLayout lyCategoryIcon, TextView tvCategoryName, TextView tvRecordDec, TextView tvTime) {
    // Every view field is assigned right after the super call, before any subclass code can run a
    // bind.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.etAmount = etAmount;
    this.ivCategoryIcon = ivCategoryIcon;
    this.lyCategoryIcon = lyCategoryIcon;
    this.tvCategoryName = tvCategoryName;
    this.tvRecordDec = tvRecordDec;
    this.tvTime = tvTime;
  }

  public abstract void setActivity(@Nullable Activity Activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setData(@Nullable Record Data);

  @Nullable
  public Record getData() {
    return mData;
  }

  public abstract void setVm(@Nullable RecordItemViewModel Vm);

  @Nullable
  public RecordItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and forwarded to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated row is added to root or only uses it for layout
    // parameters.
    return (RecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tally_item_record_common, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The view is inflated detached with no parent, so the caller must add it to a container.
    return (RecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tally_item_record_common, null, false, bindingComponent);
  }

  public static RecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The lookup expects a view inflated from tally_item_record_common, such as a recycled row.
    return (RecordItemBinding)bind(bindingComponent, view, R.layout.tally_item_record_common);
  }
}
