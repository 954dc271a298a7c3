/*
 * Declares the typed binding for the category manager layout. It exposes the toolbar container,
 * list and tab layout views, holds the manager view model, and provides static factories that
 * inflate tally_module_edit_category_activity_manager or wrap a view already inflated from it. The
 * subclass supplies the views from its mapped array and implements setVm.
 */
package com.selverio.wallet.module.edit.category;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selverio.base.widget.MTabLayout;
import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel;

public abstract class CategoryManagerActivityBinding extends ViewDataBinding {
  /**
   * The three views are assigned once in the constructor and are public so callers can configure
   * the list and tabs directly.
   */
  @NonNull
  public final FrameLayout lyToolbar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MTabLayout tabLayout;
  @Bindable
  protected CategoryManagerViewModel mVm;

  protected CategoryManagerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout lyToolbar, RecyclerView recyclerView,
      MTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyToolbar = lyToolbar;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  public abstract void setVm(@Nullable CategoryManagerViewModel vm);

  @Nullable
  public CategoryManagerViewModel getVm() {
    // Returns the last value given to setVm, possibly null.
    return mVm;
  }

  @NonNull
  public static CategoryManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryManagerActivityBinding>inflateInternal(inflater, R.layout.tally_module_edit_category_activity_manager, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<CategoryManagerActivityBinding>inflateInternal(inflater, R.layout.tally_module_edit_category_activity_manager, null, false, component);
  }

  public static CategoryManagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryManagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the base bind produces, so the cast expects a view
    // from the manager layout.
    return (CategoryManagerActivityBinding)bind(component, view, R.layout.tally_module_edit_category_activity_manager);
  }
}
