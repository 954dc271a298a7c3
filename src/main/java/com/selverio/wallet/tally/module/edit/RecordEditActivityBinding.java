/*
 * Defines the abstract data-binding class for the record edit layout. It exposes only a tab layout
 * and a view pager and declares no bindable variables. The static inflate and bind factories all
 * resolve to ViewDataBinding's inflateInternal or bind with the
 * tally_module_edit_activity_record_edit layout. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.selverio.wallet.tally.module.edit;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selverio.base.widget.MTabLayout;
import com.selverio.wallet.R;

public abstract class RecordEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final MTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass supplies both views from its binding array, so this parameter order must match
   * its casts.
   */
  protected RecordEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static RecordEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<RecordEditActivityBinding>inflateInternal(inflater, R.layout.tally_module_edit_activity_record_edit, root, attachToRoot, component);
  }

  @NonNull
  public static RecordEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<RecordEditActivityBinding>inflateInternal(inflater, R.layout.tally_module_edit_activity_record_edit, null, false, component);
  }

  public static RecordEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from the record edit layout.
    return (RecordEditActivityBinding)bind(component, view, R.layout.tally_module_edit_activity_record_edit);
  }
}
