/*
 * Declares the typed binding for the clear-all row of the search history list. It holds the bound
 * SearchViewModel and offers static factories that either inflate that row's layout or attach to a
 * view already inflated from it. Each factory goes through the data binding library with the
 * default binding component, and the concrete subclass implements setVm.
 */
package com.selverio.wallet.module.search;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.search.SearchViewModel;

public abstract class ItemClearAllBinding extends ViewDataBinding {
  /**
   * Last model passed to setVm; the subclass reads it when binding and on clicks, and getVm
   * returns it, so it is null until setVm runs.
   */
  @Bindable
  protected SearchViewModel mVm;

  protected ItemClearAllBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable SearchViewModel vm);

  @Nullable
  public SearchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component registered through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClearAllBinding>inflateInternal(inflater, R.layout.tally_module_search_item_clear_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClearAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the row unattached, so the caller must add it to a parent.
    return ViewDataBinding.<ItemClearAllBinding>inflateInternal(inflater, R.layout.tally_module_search_item_clear_all, null, false, component);
  }

  public static ItemClearAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemClearAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the clear-all layout; the binding found for that layout is cast
    // to this type.
    return (ItemClearAllBinding)bind(component, view, R.layout.tally_module_search_item_clear_all);
  }
}
