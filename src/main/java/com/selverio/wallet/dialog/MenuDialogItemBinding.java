/*
 * Binds one row of the tally_dialog_menu_item_menu layout: an icon view plus two bindable
 * variables, the row's MenuDialogItem and the shared MenuDialogViewModel. A caller sets both
 * through setItem and setVm. MenuDialogItemBindingImpl then shows the item's name and icon and
 * sends row clicks to the view model along with the item. The getters read the fields back with no
 * side effects.
 */
package com.selverio.wallet.dialog;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.ui.dialog.MenuDialogItem;
import com.selverio.wallet.app.tally.ui.dialog.MenuDialogViewModel;

public abstract class MenuDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @Bindable
  protected MenuDialogItem mItem;

  @Bindable
  protected MenuDialogViewModel mVm;

  protected MenuDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  /**
   * The implementation marks the item bit dirty so that the name and icon are redrawn.
   */
  public abstract void setItem(@Nullable MenuDialogItem item);

  @Nullable
  public MenuDialogItem getItem() {
    return mItem;
  }

  /**
   * The implementation stores the model under its own dirty bit, which by itself redraws nothing.
   */
  public abstract void setVm(@Nullable MenuDialogViewModel vm);

  @Nullable
  public MenuDialogViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static MenuDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<MenuDialogItemBinding>inflateInternal(inflater, R.layout.tally_dialog_menu_item_menu, root, attachToRoot, component);
  }

  @NonNull
  public static MenuDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row view is returned detached.
    return ViewDataBinding.<MenuDialogItemBinding>inflateInternal(inflater, R.layout.tally_dialog_menu_item_menu, null, false, component);
  }

  public static MenuDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by the row layout's id; the cast assumes the view came from that
    // layout.
    return (MenuDialogItemBinding)bind(component, view, R.layout.tally_dialog_menu_item_menu);
  }
}
