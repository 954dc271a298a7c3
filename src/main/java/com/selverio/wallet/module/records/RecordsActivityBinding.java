/*
 * Gives typed access to the records screen's three views: a LoadingLayout, a RecyclerView and a
 * TwinklingRefreshLayout, held in final fields with no bindable variables. Instances come from the
 * static inflate methods, which build the records activity layout, or from bind, which wraps a
 * view already built from it. The shorter overloads forward to the longer ones with the data
 * binding default component. The subclass finds the views, and callers then set up the list, the
 * refresh handling and the loading state themselves.
 */
package com.selverio.wallet.module.records;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selverio.base.widget.LoadingLayout;
import com.selverio.wallet.R;

public abstract class RecordsActivityBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /**
   * The caller passes views already found in the layout; nothing here checks them for null.
   */
  protected RecordsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView recyclerView, TwinklingRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static RecordsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view
    // to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static RecordsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecordsActivityBinding)ViewDataBinding.<RecordsActivityBinding>inflateInternal(inflater, R.layout.tally_module_records_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RecordsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static RecordsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is returned unattached.
    return (RecordsActivityBinding)ViewDataBinding.<RecordsActivityBinding>inflateInternal(inflater, R.layout.tally_module_records_activity, null, false, component);
  }

  public static RecordsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static RecordsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from the records activity layout, otherwise the cast fails.
    return (RecordsActivityBinding)bind(component, view, R.layout.tally_module_records_activity);
  }
}
