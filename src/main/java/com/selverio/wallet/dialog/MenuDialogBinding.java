/*
 * Exposes the close icon and the menu RecyclerView of the tally_dialog_menu layout, plus one
 * bindable variable, the MenuDialogViewModel kept in mVm. Callers obtain an instance through
 * inflate or bind and then give it a model with setVm. MenuDialogBindingImpl implements setVm and
 * uses the model when the close icon is clicked. getVm only reads the field back and does not
 * trigger a rebind.
 */
package com.selverio.wallet.dialog;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.ui.dialog.MenuDialogViewModel;

public abstract class MenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerMenu;

  @Bindable
  protected MenuDialogViewModel mVm;

  protected MenuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, RecyclerView recyclerMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerMenu = recyclerMenu;
  }

  /**
   * The implementation stores the model, marks the binding dirty and notifies property listeners.
   */
  public abstract void setVm(@Nullable MenuDialogViewModel vm);

  @Nullable
  public MenuDialogViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout parameters, and the inflated view is added to
    // it only when attachToRoot is true.
    return ViewDataBinding.<MenuDialogBinding>inflateInternal(inflater, R.layout.tally_dialog_menu, root, attachToRoot, component);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is detached.
    return ViewDataBinding.<MenuDialogBinding>inflateInternal(inflater, R.layout.tally_dialog_menu, null, false, component);
  }

  public static MenuDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by this layout id; the cast assumes the view came from
    // tally_dialog_menu.
    return (MenuDialogBinding)bind(component, view, R.layout.tally_dialog_menu);
  }
}
