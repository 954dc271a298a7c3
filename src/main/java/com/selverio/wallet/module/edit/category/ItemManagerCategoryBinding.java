/*
 * Declares the typed handle for one category row layout, with the icon image and its frame
 * container as public fields and two bindable variables: a CategoryModel and a
 * CategoryManagerViewModel. The setters for those variables are abstract, so a subclass decides
 * how a new value reaches the views. Callers get an instance by inflating the row layout through
 * the static inflate methods, or by wrapping an already inflated view with bind. The shorter
 * overloads forward to the longer ones with the data binding default component, and getData and
 * getVm return whatever was last set, possibly null.
 */
package com.selverio.wallet.module.edit.category;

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

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel;
import com.selverio.wallet.app.tally.persistence.model.CategoryModel;

public abstract class ItemManagerCategoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCategoryIcon;

  @NonNull
  public final FrameLayout lyCategoryIcon;

  /**
   * Last value given to setData; the subclass reads it when it refreshes the row and when it
   * forwards a menu click.
   */
  @Bindable
  protected CategoryModel mData;

  /**
   * Last value given to setVm; it is only read when a click is forwarded, so changing it alone
   * alters no view.
   */
  @Bindable
  protected CategoryManagerViewModel mVm;

  protected ItemManagerCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCategoryIcon, FrameLayout lyCategoryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategoryIcon = ivCategoryIcon;
    this.lyCategoryIcon = lyCategoryIcon;
  }

  /**
   * The subclass in this package stores the model, marks it changed and schedules a rebind instead
   * of updating views at once.
   */
  public abstract void setData(@Nullable CategoryModel data);

  @Nullable
  public CategoryModel getData() {
    return mData;
  }

  public abstract void setVm(@Nullable CategoryManagerViewModel vm);

  @Nullable
  public CategoryManagerViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemManagerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // row to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemManagerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemManagerCategoryBinding)ViewDataBinding.<ItemManagerCategoryBinding>inflateInternal(inflater, R.layout.tally_module_edit_category_item_manager_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManagerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemManagerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return (ItemManagerCategoryBinding)ViewDataBinding.<ItemManagerCategoryBinding>inflateInternal(inflater, R.layout.tally_module_edit_category_item_manager_category, null, false, component);
  }

  public static ItemManagerCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemManagerCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the category row layout, otherwise the cast of the base class result
    // fails.
    return (ItemManagerCategoryBinding)bind(component, view, R.layout.tally_module_edit_category_item_manager_category);
  }
}
