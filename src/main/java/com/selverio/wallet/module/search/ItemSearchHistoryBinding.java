/*
 * Declares the typed binding for one search history row, exposing its keyword text view and remove
 * icon. It holds two bound values, the keyword string and the SearchViewModel. Static factories
 * inflate the history item layout or attach to an existing view, in both cases through the data
 * binding library with its default component. setText and setVm are left to the concrete subclass,
 * which stores the values and schedules a rebind.
 */
package com.selverio.wallet.module.search;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.search.SearchViewModel;

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRemove;
  @NonNull
  public final TextView tvKeyword;
  /**
   * Keyword shown in tvKeyword and passed to the model on either click; null until setText runs.
   */
  @Bindable
  protected String mText;
  @Bindable
  protected SearchViewModel mVm;

  protected ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRemove, TextView tvKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass constructor supplies both views, picked out of the views it mapped from the
    // layout.
    this.ivRemove = ivRemove;
    this.tvKeyword = tvKeyword;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setVm(@Nullable SearchViewModel vm);

  @Nullable
  public SearchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource chosen here decides which views the subclass expects, so the layout and
    // these view fields must change together.
    return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, R.layout.tally_module_search_item_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the row to a list or another parent.
    return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, R.layout.tally_module_search_item_history, null, false, component);
  }

  public static ItemSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the history item layout on the given root view and casts it to this
    // type.
    return (ItemSearchHistoryBinding)bind(component, view, R.layout.tally_module_search_item_history);
  }
}
