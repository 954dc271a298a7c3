/*
 * Holds typed references to the views of the tally_module_edit_fragment layout, plus four bindable
 * variables: record type, hosting Activity, category and RecordViewModel. A concrete subclass
 * passes every view in through the constructor and implements the abstract setters. The getters
 * return the protected m-fields. The static inflate and bind methods call into the data binding
 * runtime with this layout's id and cast the result to this type. This lets callers get the same
 * binding type whether they inflate a new hierarchy or wrap an existing one. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.selverio.wallet.tall.module.edit;

import android.app.Activity;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.common.RecordType;
import com.selverio.wallet.app.tally.module.edit.model.Category;
import com.selverio.wallet.app.tally.module.edit.record.RecordViewModel;

public abstract class EditFragmentBinding extends android.databinding.ViewDataBinding {

  /**
   * Each view field is final and marked non-null, and is assigned exactly once in the constructor
   * from the argument of the same name.
   */
  @NonNull
  public final com.selverio.wallet.app.tally.module.edit.widget.CategoryViewPager categoryViewpager;

  @NonNull
  public final android.widget.TextView etAmount;

  @NonNull
  public final com.selverio.wallet.app.tally.ui.widget.ViewPagerFocusView focusView;

  @NonNull
  public final android.support.v7.widget.AppCompatImageView ivDelete;

  @NonNull
  public final android.support.constraint.ConstraintLayout lyHeadInfo;

  @NonNull
  public final android.widget.FrameLayout lySelectCategoryIcon;

  @NonNull
  public final android.support.constraint.ConstraintLayout mainContent;

  @NonNull
  public final android.widget.TextView tvCategoryName;

  @NonNull
  public final android.widget.TextView tvClear;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvDot;

  @NonNull
  public final android.widget.TextView tvMoneyUnit;

  @NonNull
  public final android.widget.TextView tvNum0;

  @NonNull
  public final android.widget.TextView tvNum1;

  @NonNull
  public final android.widget.TextView tvNum2;

  @NonNull
  public final android.widget.TextView tvNum3;

  @NonNull
  public final android.widget.TextView tvNum4;

  @NonNull
  public final android.widget.TextView tvNum5;

  @NonNull
  public final android.widget.TextView tvNum6;

  @NonNull
  public final android.widget.TextView tvNum7;

  @NonNull
  public final android.widget.TextView tvNum8;

  @NonNull
  public final android.widget.TextView tvNum9;

  @NonNull
  public final android.widget.TextView tvOk;

  @NonNull
  public final android.view.View viewDividerHead;

  @Bindable
  protected RecordType mType;
  @Bindable
  protected Activity mActivity;
  @Bindable
  protected Category mCategory;
  @Bindable
  protected RecordViewModel mVm;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Every other argument is stored one-to-one
   * in the field of the same name.
   */
  protected EditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.selverio.wallet.app.tally.module.edit.widget.CategoryViewPager categoryViewpager,
      android.widget.TextView etAmount,
      com.selverio.wallet.app.tally.ui.widget.ViewPagerFocusView focusView,
      android.support.v7.widget.AppCompatImageView ivDelete,
      android.support.constraint.ConstraintLayout lyHeadInfo,
      android.widget.FrameLayout lySelectCategoryIcon,
      android.support.constraint.ConstraintLayout mainContent,
      android.widget.TextView tvCategoryName, android.widget.TextView tvClear,
      android.widget.TextView tvDate, android.widget.TextView tvDesc, android.widget.TextView tvDot,
      android.widget.TextView tvMoneyUnit, android.widget.TextView tvNum0,
      android.widget.TextView tvNum1, android.widget.TextView tvNum2, android.widget.TextView tvNum3,
      android.widget.TextView tvNum4, android.widget.TextView tvNum5, android.widget.TextView tvNum6,
      android.widget.TextView tvNum7, android.widget.TextView tvNum8, android.widget.TextView tvNum9,
      android.widget.TextView tvOk, android.view.View viewDividerHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryViewpager = categoryViewpager;
    this.etAmount = etAmount;
    this.focusView = focusView;
    this.ivDelete = ivDelete;
    this.lyHeadInfo = lyHeadInfo;
    this.lySelectCategoryIcon = lySelectCategoryIcon;
    this.mainContent = mainContent;
    this.tvCategoryName = tvCategoryName;
    this.tvClear = tvClear;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvDot = tvDot;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvNum0 = tvNum0;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
    this.tvOk = tvOk;
    this.viewDividerHead = viewDividerHead;
  }

  /**
   * Abstract, so how a new type reaches the bound views depends on the subclass; null is accepted.
   */
  public abstract void setType(@Nullable RecordType Type);

  /**
   * May return null, because the field starts as null and the setters accept null.
   */
  @Nullable
  public RecordType getType() {
    return mType;
  }

  public abstract void setActivity(@Nullable Activity Activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setCategory(@Nullable Category Category);

  @Nullable
  public Category getCategory() {
    return mCategory;
  }

  public abstract void setVm(@Nullable RecordViewModel Vm);

  @Nullable
  public RecordViewModel getVm() {
    return mVm;
  }

  /**
   * root and attachToRoot have their LayoutInflater meaning: with attachToRoot false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static EditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Deprecated form that takes an explicit component. inflateInternal inflates the layout and
   * builds its binding, and the cast narrows the result to this type.
   */
  @NonNull
  @Deprecated
  public static EditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EditFragmentBinding)inflateInternal(inflater, R.layout.tally_module_edit_fragment, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static EditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static EditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (EditFragmentBinding)inflateInternal(inflater, R.layout.tally_module_edit_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static EditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes the layout id so the runtime builds the binding for this layout; the cast expects a
   * binding of this type back.
   */
  @Deprecated
  public static EditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditFragmentBinding)bind(component, view, R.layout.tally_module_edit_fragment);
  }
}
