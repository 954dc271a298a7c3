/*
 * Declares the typed binding for the debug screen layout: it holds the view model and activity
 * variables that the layout reads, and offers static factories that either inflate
 * tally_module_debug_activity or wrap a view already inflated from it. The subclass implements the
 * two setters, so callers set vm and activity on the returned binding and the click handler reads
 * them later.
 */
package com.selverio.wallet.module.debug;

import android.app.Activity;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.debug.DebugViewModel;

public abstract class DebugActivityBinding extends ViewDataBinding {
  /**
   * Both fields are written only through the abstract setters, so each getter returns whatever was
   * last set, or null before any call.
   */
  @Bindable
  protected DebugViewModel mVm;
  @Bindable
  protected Activity mActivity;

  protected DebugActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable DebugViewModel vm);

  @Nullable
  public DebugViewModel getVm() {
    return mVm;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking variant with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugActivityBinding>inflateInternal(inflater,
        R.layout.tally_module_debug_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DebugActivityBinding>inflateInternal(inflater, R.layout.tally_module_debug_activity, null, false, component);
  }

  public static DebugActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class is produced, so the cast assumes the
    // view came from the debug layout.
    return (DebugActivityBinding)bind(component, view, R.layout.tally_module_debug_activity);
  }
}
