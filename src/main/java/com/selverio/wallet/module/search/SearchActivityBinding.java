/*
 * Declares the typed binding for the search screen layout and holds the bound SearchViewModel. It
 * exposes the search field, the toolbar, the history panel with its list, the result list inside a
 * refresh container, and a loading layout. Static factories inflate the activity layout or attach
 * to an existing root view through the data binding library's default component. The concrete
 * subclass implements setVm and keeps the search text and the visibility of the history panel and
 * loading layout in step with the model.
 */
package com.selverio.wallet.module.search;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selverio.base.widget.LoadingLayout;
import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.search.SearchViewModel;

public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;
  @NonNull
  public final LoadingLayout loadingLayout;
  @NonNull
  public final ConstraintLayout lySearchHistoryView;
  @NonNull
  public final RecyclerView recyclerHistory;
  @NonNull
  public final RecyclerView recyclerResult;
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Model supplying the search keyword and the result flag; null until setVm runs, and the
   * subclass then shows the history panel, hides the loading layout and clears the search text.
   */
  @Bindable
  protected SearchViewModel mVm;

  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, LoadingLayout loadingLayout, ConstraintLayout lySearchHistoryView,
      RecyclerView recyclerHistory, RecyclerView recyclerResult,
      TwinklingRefreshLayout refreshLayout, Toolbar toolbar) {
    // _localFieldCount is the number of observable fields the subclass tracks; it passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.loadingLayout = loadingLayout;
    this.lySearchHistoryView = lySearchHistoryView;
    this.recyclerHistory = recyclerHistory;
    this.recyclerResult = recyclerResult;
    this.refreshLayout = refreshLayout;
    // Every view here is handed over from the subclass's mapped views, so none of these fields is
    // null once construction ends.
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable SearchViewModel vm);

  @Nullable
  public SearchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the root unattached, so the caller decides where the
    // returned root view goes.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static SearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the activity layout; the binding found for it is cast to this
    // type.
    return (SearchActivityBinding)bind(component, view, R.layout.activity_search);
  }
}
