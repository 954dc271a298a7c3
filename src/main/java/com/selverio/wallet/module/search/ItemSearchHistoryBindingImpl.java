/*
 * Binds one search history row: it shows the keyword in tvKeyword and turns taps on the keyword
 * and on the remove icon into calls on the current SearchViewModel, each passing the row's
 * keyword. Setters set dirty bits and request a rebind. executeBindings reads and clears those
 * bits under the object lock, then re-applies only what they cover. Both click listeners are built
 * once in the constructor and attached on full invalidation, and they read mVm and mText at click
 * time.
 */
package com.selverio.wallet.module.search;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.selverio.wallet.app.tally.module.search.SearchViewModel;
import com.selverio.wallet.generated.callback.OnClickListener;

public class ItemSearchHistoryBindingImpl extends ItemSearchHistoryBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback8;
  @Nullable
  private final View.OnClickListener mCallback9;

  public ItemSearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three tagged views are mapped: index 0 the root, 1 the keyword text and 2 the remove icon,
    // matching the casts passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.ivRemove.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvKeyword.setTag(null);
    setRootTag(root);
    // Source id 1 routes keyword taps and id 2 routes remove taps in _internalCallbackOnClick.
    mCallback8 = new OnClickListener(this, 1);
    mCallback9 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    // Id 10 carries the model and id 12 the keyword, the same ids the setters pass to
    // notifyPropertyChanged.
    if (10 == variableId) {
      setVm((SearchViewModel) variable);
    }
    else if (12 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable SearchViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the bits inside the lock means a setter called during this pass queues a
    // fresh rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SearchViewModel vm = mVm;
    String text = mText;

    // Bit 0x4 comes only from invalidateAll, so listeners are attached on full invalidation rather
    // than on every text change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.ivRemove.setOnClickListener(mCallback9);
      this.tvKeyword.setOnClickListener(mCallback8);
    }
    // 0x6 covers a text change (0x2) or a full invalidation (0x4); for example setText("coffee")
    // sets 0x2 and redraws only the keyword, while setVm's 0x1 alone redraws nothing.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.tvKeyword, text);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        SearchViewModel vm = mVm;
        String text = mText;
        if (vm != null) {
            // text may be null if no keyword was set; the model receives it unchanged.
            vm.onSearchHistoryItemClick(text);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        SearchViewModel vm = mVm;
        String text = mText;
        if (vm != null) {
            // Remove taps pass the same keyword to onRemoveHistoryItemClick; with no model set,
            // taps are ignored.
            vm.onRemoveHistoryItemClick(text);
        }
        break;
      }
    }
  }

  /**
   * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4 before the first
   * bind.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): text
      flag 2 (0x4L): null
    flag mapping end*/
}
