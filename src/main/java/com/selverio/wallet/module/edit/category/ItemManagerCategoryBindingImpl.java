/*
 * Connects a category row to its model and view model through bits in mDirtyFlags: 0x1 marks vm,
 * 0x2 marks data, and 0x4 marks a full refresh set by invalidateAll. Setters record their bit and
 * request a rebind, and executeBindings later consumes the bits to write the name text, the icon
 * and an expense or income background. The menu image's click travels through mCallback39 into
 * _internalCallbackOnClick, which passes the view and the current data to the view model when one
 * is set.
 */
package com.selverio.wallet.module.edit.category;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel;
import com.selverio.wallet.app.tally.persistence.model.CategoryModel;
import com.selverio.wallet.generated.callback.OnClickListener;

public class ItemManagerCategoryBindingImpl extends ItemManagerCategoryBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final AppCompatImageView mboundView4;

  @Nullable
  private final View.OnClickListener mCallback39;

  /**
   * Starts with every bit set so the binding counts as pending until the constructor's
   * invalidateAll narrows it to the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  public ItemManagerCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects the five tagged views of the row into an array by index; no id lookup is needed
    // because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemManagerCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 2 is the icon image and index 1 its frame; a local field count of zero means no
    // observable fields are watched, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (FrameLayout) bindings[1]
        );
    this.ivCategoryIcon.setTag(null);
    this.lyCategoryIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (AppCompatImageView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback39 = new OnClickListener(this, 1);
    // Forces a first pass, so the click listener and the selected state are applied even if no
    // variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags instead of OR-ing them; 0x4 passes both the 0x4 test and the 0x6 test
      // in executeBindings, so a full refresh also rewrites the data-driven views.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 10 and 4 match the ids the setters report through notifyPropertyChanged; any other id
    // changes nothing and returns false.
    boolean variableSet = true;
    // 10: vm, 4: data
    if (10 == variableId) {
      setVm((CategoryManagerViewModel) variable);
    }
    else if (4 == variableId) {
      setData((CategoryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable CategoryManagerViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x1 falls outside the 0x6 and 0x4 masks, so a vm change alone schedules a pass that
      // updates no view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable CategoryModel Data) {
    this.mData = Data;
    synchronized(this) {
      // Bit 0x2 falls inside the 0x6 mask, so the next pass rewrites the icon, the background and
      // the name.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter that runs during this pass
      // sets its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataName = null;
    android.graphics.drawable.Drawable lyCategoryIconAndroidDrawableBgCategoryExpenseLyCategoryIconAndroidDrawableBgCategoryIncome = null;
    boolean dataTypeEqual0 = false;
    java.lang.String dataIcon = null;
    com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel vm = mVm;
    com.selverio.wallet.app.tally.persistence.model.CategoryModel data = mData;
    int dataType = 0;

    if ((dirtyFlags & 0x6L) != 0) {



        // With null data the name and icon stay null and the type stays 0, so a cleared row gets
        // the expense background.
        if (data != null) {
          // read data.name
          dataName = data.getName();
          // read data.type
          dataType = data.getType();
          // read data.icon
          dataIcon = data.getIcon();
        }


        // read data.type == 0
        dataTypeEqual0 = (dataType) == (0);
      if((dirtyFlags & 0x6L) != 0) {
        if(dataTypeEqual0) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


        // read (data.type == 0) ? @drawable/bg_category_expense : @drawable/bg_category_income
        lyCategoryIconAndroidDrawableBgCategoryExpenseLyCategoryIconAndroidDrawableBgCategoryIncome = dataTypeEqual0 ? getDrawableFromResource(lyCategoryIcon, com.selverio.wallet.R.drawable.bg_category_expense) : getDrawableFromResource(lyCategoryIcon, com.selverio.wallet.R.drawable.bg_category_income);
    }
    // Example: data with type 1 and name Food gets the income background, the text Food and the
    // icon named by its icon field; type 0 gets the expense background.
    if ((dirtyFlags & 0x6L) != 0) {

        com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setCategoryIcon(this.ivCategoryIcon, dataIcon);
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.lyCategoryIcon, lyCategoryIconAndroidDrawableBgCategoryExpenseLyCategoryIconAndroidDrawableBgCategoryIncome);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataName);
    }
    // Runs only on the full-refresh bit, so the selected state and the listener are set after
    // construction or invalidateAll, not on each data change.
    if ((dirtyFlags & 0x4L) != 0) {

        // Marks the icon frame as selected whatever the category's type.
        com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setViewSelect(this.lyCategoryIcon, true);
        this.mboundView4.setOnClickListener(mCallback39);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // vm
    com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel vm = mVm;
    // vmOnItemMenuClickDataVmOnItemMenuClickPositionI
    boolean vmOnItemMenuClickDataVmOnItemMenuClickPositionI = false;
    // data
    com.selverio.wallet.app.tally.persistence.model.CategoryModel data = mData;



    // A null vm makes the click do nothing; data is passed as it stands, even when null.
    vmOnItemMenuClickDataVmOnItemMenuClickPositionI = (vm) != (null);
    if (vmOnItemMenuClickDataVmOnItemMenuClickPositionI) {
      // vm != null
      vm.onItemMenuClick(callbackArg_0, data);
    }
  }
}
