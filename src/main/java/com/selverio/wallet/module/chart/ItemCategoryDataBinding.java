/*
 * Declares the typed view references and the three bindable variables (data, showDivider, vm) of
 * the chart category row layout. The setters are left to a concrete subclass, which also refreshes
 * the views. The static inflate overloads inflate that layout and return its binding, and the bind
 * overloads wrap a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.selverio.wallet.module.chart;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.chart.TallyChartViewModel;
import com.selverio.wallet.app.tally.module.chart.data.CategoryData;

public abstract class ItemCategoryDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final FrameLayout lyCategoryIcon;

  @NonNull
  public final TextView tvCategoryExpenseTotal;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCategoryPercent;

  @Bindable
  protected CategoryData mData;

  @Bindable
  protected boolean mShowDivider;

  @Bindable
  protected TallyChartViewModel mVm;

  /**
   * The local field count tells the base class how many observable fields it tracks; the concrete
   * subclass shown passes 0.
   */
  protected ItemCategoryDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrow, FrameLayout lyCategoryIcon, TextView tvCategoryExpenseTotal,
      TextView tvCategoryName, TextView tvCategoryPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.lyCategoryIcon = lyCategoryIcon;
    this.tvCategoryExpenseTotal = tvCategoryExpenseTotal;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryPercent = tvCategoryPercent;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; the matching getter only
   * returns the stored field.
   */
  public abstract void setData(@Nullable CategoryData data);

  @Nullable
  public CategoryData getData() {
    return mData;
  }

  public abstract void setShowDivider(boolean showDivider);

  /**
   * Returns false until setShowDivider has been called, since the field is a plain boolean.
   */
  public boolean getShowDivider() {
    return mShowDivider;
  }

  public abstract void setVm(@Nullable TallyChartViewModel vm);

  @Nullable
  public TallyChartViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemCategoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root when attachToRoot is true, and
    // returns its binding typed as this class.
    return ViewDataBinding.<ItemCategoryDataBinding>inflateInternal(inflater, R.layout.tally_module_chart_item_category_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view whose layout params come from no
    // parent.
    return ViewDataBinding.<ItemCategoryDataBinding>inflateInternal(inflater, R.layout.tally_module_chart_item_category_data, null, false, component);
  }

  public static ItemCategoryDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for this layout, and the cast assumes the view was
    // inflated from it.
    return (ItemCategoryDataBinding)bind(component, view, R.layout.tally_module_chart_item_category_data);
  }
}
