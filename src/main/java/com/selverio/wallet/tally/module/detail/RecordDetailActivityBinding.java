/*
 * Defines the abstract data-binding class for the record detail layout. It keeps final references
 * to the layout's views and holds three bindable variables: the view model, the record data and
 * the activity. Getters return the stored fields, but the setters are abstract, so a subclass
 * decides how a change schedules a rebind. The static inflate and bind factories all end in
 * ViewDataBinding's inflateInternal or bind with the tally_module_detail_record_detail_activity
 * layout. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.selverio.wallet.tally.module.detail;

import android.app.Activity;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.detail.RecordData;
import com.selverio.wallet.app.tally.module.detail.RecordDetailViewModel;

public abstract class RecordDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnModify;

  @NonNull
  public final View ivBottomShadow;

  @NonNull
  public final FrameLayout ivCategoryIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteLabel;

  @NonNull
  public final TextView tvRecordAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * Stored here and read by getVm, but only written by the subclass's setVm, which also marks the
   * binding dirty.
   */
  @Bindable
  protected RecordDetailViewModel mVm;

  @Bindable
  protected RecordData mData;

  @Bindable
  protected Activity mActivity;

  /**
   * The subclass passes the views in this parameter order, so a swapped pair of same-typed
   * TextViews would compile and then bind the wrong view.
   */
  protected RecordDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnModify, View ivBottomShadow, FrameLayout ivCategoryIcon, Toolbar toolbar,
      TextView tvCategoryName, TextView tvNote, TextView tvNoteLabel, TextView tvRecordAmount,
      TextView tvTime, TextView tvTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnModify = btnModify;
    this.ivBottomShadow = ivBottomShadow;
    this.ivCategoryIcon = ivCategoryIcon;
    this.toolbar = toolbar;
    this.tvCategoryName = tvCategoryName;
    this.tvNote = tvNote;
    this.tvNoteLabel = tvNoteLabel;
    this.tvRecordAmount = tvRecordAmount;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  /**
   * Abstract so that the concrete binding can set its own dirty flag and request a rebind along
   * with storing the value.
   */
  public abstract void setVm(@Nullable RecordDetailViewModel vm);

  @Nullable
  public RecordDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable RecordData data);

  @Nullable
  public RecordData getData() {
    return mData;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static RecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload's result the same as the deprecated one
    // with an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Honours root and attachToRoot the way LayoutInflater does, so with attachToRoot true the new
    // layout is added to root.
    return ViewDataBinding.<RecordDetailActivityBinding>inflateInternal(inflater, R.layout.tally_module_detail_record_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false make the inflated tree free-standing; the caller must attach it, for
    // example with setContentView.
    return ViewDataBinding.<RecordDetailActivityBinding>inflateInternal(inflater, R.layout.tally_module_detail_record_detail_activity, null, false, component);
  }

  /**
   * Wraps an already inflated view; that view must come from the record detail layout for the cast
   * in the overload below to hold.
   */
  public static RecordDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecordDetailActivityBinding)bind(component, view, R.layout.tally_module_detail_record_detail_activity);
  }
}
