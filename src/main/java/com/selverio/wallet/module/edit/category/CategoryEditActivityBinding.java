/*
 * Declares the typed binding for the category edit layout. It exposes five views that callers
 * reach directly, holds the edit view model that the layout observes, and provides static
 * factories that inflate tally_module_edit_category_activity_edit or wrap a view already inflated
 * from it. The subclass fills the view fields from its mapped binding array and implements setVm,
 * which triggers the rebind that pushes model state into these views.
 */
package com.selverio.wallet.module.edit.category;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.edit.category.CategoryEditViewModel;

public abstract class CategoryEditActivityBinding extends ViewDataBinding {
  /**
   * The view references are fixed at construction; lyTop and recyclerView carry no binding
   * expressions in the subclass and are here only so callers can reach them by field.
   */
  @NonNull
  public final EditText etCategoryName;
  @NonNull
  public final FrameLayout lySelectCategoryIcon;
  @NonNull
  public final ConstraintLayout lyTop;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvSubmit;
  @Bindable
  protected CategoryEditViewModel mVm;

  protected CategoryEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCategoryName, FrameLayout lySelectCategoryIcon, ConstraintLayout lyTop,
      RecyclerView recyclerView, TextView tvSubmit) {
    // The local field count sizes the base class's table of observable registrations; the subclass
    // passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCategoryName = etCategoryName;
    this.lySelectCategoryIcon = lySelectCategoryIcon;
    this.lyTop = lyTop;
    this.recyclerView = recyclerView;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setVm(@Nullable CategoryEditViewModel vm);

  @Nullable
  public CategoryEditViewModel getVm() {
    // Returns the last model given to setVm, or null before one is set.
    return mVm;
  }

  @NonNull
  public static CategoryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryEditActivityBinding>inflateInternal(inflater,
        R.layout.tally_module_edit_category_activity_edit, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<CategoryEditActivityBinding>inflateInternal(inflater, R.layout.tally_module_edit_category_activity_edit, null, false, component);
  }

  public static CategoryEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the category edit layout, whose id is passed
    // here.
    return (CategoryEditActivityBinding)bind(component, view, R.layout.tally_module_edit_category_activity_edit);
  }
}
