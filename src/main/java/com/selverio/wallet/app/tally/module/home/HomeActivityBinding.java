/*
 * Typed access to the module_home_activity_home layout. It holds the seven views with ids as final
 * fields, plus two bindable variables: the view model and the hosting activity. Their setters are
 * abstract, and the concrete subclass records the values and schedules a rebind. The static
 * inflate and bind factories build instances through ViewDataBinding. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.selverio.wallet.app.tally.module.home;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selverio.wallet.R;

public abstract class HomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnAddRecord;

  @NonNull
  public final AppCompatImageView ivAddNewRecord;

  @NonNull
  public final FrameLayout ivBottomMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddNewRecord;

  /**
   * Read by the concrete subclass when a click arrives, not at bind time, so the value current at
   * the click is the one used.
   */
  @Bindable
  protected HomeViewModel mVm;

  @Bindable
  protected FragmentActivity mActivity;

  /**
   * The views arrive already located in the inflated tree, and a count of zero for observed fields
   * is passed in by the subclass, so no field change ever triggers a rebind.
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnAddRecord, AppCompatImageView ivAddNewRecord, FrameLayout ivBottomMenu,
      RecyclerView recyclerView, TwinklingRefreshLayout refreshLayout, Toolbar toolbar,
      TextView tvAddNewRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddRecord = btnAddRecord;
    this.ivAddNewRecord = ivAddNewRecord;
    this.ivBottomMenu = ivBottomMenu;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvAddNewRecord = tvAddNewRecord;
  }

  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  public abstract void setActivity(@Nullable FragmentActivity activity);

  @Nullable
  public FragmentActivity getActivity() {
    return mActivity;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters for the tree's top view.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.module_home_activity_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's top element have no parent to
   * resolve against.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.module_home_activity_home, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this same layout, instead of inflating a new
   * one.
   */
  public static HomeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeActivityBinding)bind(component, view, R.layout.module_home_activity_home);
  }
}
