/*
 * Keeps the search screen in step with a SearchViewModel: the keyword is two-way bound to the
 * EditText, and a result flag toggles the history panel and the loading layout. The model's two
 * observables are registered as local fields 0 and 1, so their changes arrive in onFieldChange,
 * set a dirty bit and trigger executeBindings. setVm and invalidateAll set bits of their own.
 * executeBindings re-reads the model for whichever bits are set, re-registers the observables it
 * reads and pushes values to the views, while a text watcher writes user edits back into the
 * keyword observable.
 */
package com.selverio.wallet.module.search;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selverio.base.widget.LoadingLayout;
import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.search.SearchViewModel;

public class SearchActivityBindingImpl extends SearchActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with no binding expressions are found by id at mapped indexes 4 to 7; indexes 0 to 3
    // come from the layout's binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerHistory, 4);
    sViewsWithIds.put(R.id.refreshLayout, 5);
    sViewsWithIds.put(R.id.recyclerResult, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public SearchActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the count of observable slots this binding fills through updateRegistration, one for
    // the flag and one for the keyword.
    super(bindingComponent, root, 2
        , (EditText) bindings[3]
        , (LoadingLayout) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[6]
        , (TwinklingRefreshLayout) bindings[5]
        , (Toolbar) bindings[7]
        );
    // Only the tag-mapped views get their tag cleared; the id-mapped lists, refresh container and
    // toolbar are left as they are.
    this.etSearch.setTag(null);
    this.loadingLayout.setTag(null);
    this.lySearchHistoryView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    if (10 == variableId) {
      setVm((SearchViewModel) variable);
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
        // Bit 0x4 makes executeBindings re-read both observables from the new model, since either
        // may now be a different object.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 for the result flag, 1 for the
    // keyword; returning true makes the base class schedule a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeVmShowSearchResult((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeVmSearchKeyWord((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmShowSearchResult(ObservableBoolean Vm, int fieldId) {
    // fieldId 0 means the observable's value changed as a whole; any other id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmSearchKeyWord(ObservableField<String> Vm, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String vmSearchKeyWordGet = null;
    int vmShowSearchResultVmLySearchHistoryViewAndroidViewViewGONEVmLySearchHistoryViewAndroidViewViewVISIBLE = 0;
    boolean vmShowSearchResult = false;
    int vmShowSearchResultVmLoadingLayoutAndroidViewViewVISIBLEVmLoadingLayoutAndroidViewViewGONE = 0;
    SearchViewModel vm = mVm;
    ObservableBoolean vmShowSearchResult1 = null;
    ObservableField<String> vmSearchKeyWord = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is the flag bit 0x1, the model bit 0x4 or the full bit 0x8; a keyword-only change
        // (0x2) skips this block and leaves the visibilities alone.
        if ((dirtyFlags & 0xdL) != 0) {
            if (vm != null) {
                // read vm.showSearchResult
                vmShowSearchResult1 = vm.getShowSearchResult();
            }
            // Moves the slot-0 listener to the flag object the model now returns, dropping the one
            // on any previous object; with a null model the slot is left empty.
            updateRegistration(0, vmShowSearchResult1);

            if (vmShowSearchResult1 != null) {
                // read vm.showSearchResult.get()
                vmShowSearchResult = vmShowSearchResult1.get();
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(vmShowSearchResult) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // read vm.showSearchResult.get() ? View.GONE : View.VISIBLE
            vmShowSearchResultVmLySearchHistoryViewAndroidViewViewGONEVmLySearchHistoryViewAndroidViewViewVISIBLE = ((vmShowSearchResult) ? (View.GONE) : (View.VISIBLE));
            // read vm.showSearchResult.get() ? View.VISIBLE : View.GONE
            vmShowSearchResultVmLoadingLayoutAndroidViewViewVISIBLEVmLoadingLayoutAndroidViewViewGONE = ((vmShowSearchResult) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xe is the keyword bit 0x2, the model bit 0x4 or the full bit 0x8.
        if ((dirtyFlags & 0xeL) != 0) {
            if (vm != null) {
                // read vm.searchKeyWord
                vmSearchKeyWord = vm.getSearchKeyWord();
            }
            updateRegistration(1, vmSearchKeyWord);

            if (vmSearchKeyWord != null) {
                // read vm.searchKeyWord.get()
                vmSearchKeyWordGet = vmSearchKeyWord.get();
            }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // After the user types, the value already matches the field; the library's setText adapter
        // skips unchanged text, so this write and the watcher do not loop.
        TextViewBindingAdapter.setText(this.etSearch, vmSearchKeyWordGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The watcher is installed only on full invalidation and never replaced, because its
        // listener reads mVm each time it fires.
        TextViewBindingAdapter.setTextWatcher(this.etSearch, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
    }
    // Example: a true flag gives loadingLayout VISIBLE and the history panel GONE; false, a null
    // flag or a null model gives the reverse, since vmShowSearchResult defaults to false.
    if ((dirtyFlags & 0xdL) != 0) {
        this.loadingLayout.setVisibility(vmShowSearchResultVmLoadingLayoutAndroidViewViewVISIBLEVmLoadingLayoutAndroidViewViewGONE);
        this.lySearchHistoryView.setVisibility(vmShowSearchResultVmLySearchHistoryViewAndroidViewViewGONEVmLySearchHistoryViewAndroidViewViewVISIBLE);
    }
  }

  /**
   * Starts as all ones; the constructor's invalidateAll replaces it with 0x8 before the first
   * bind.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.showSearchResult
      flag 1 (0x2L): vm.searchKeyWord
      flag 2 (0x4L): vm
      flag 3 (0x8L): null
      flag 4 (0x10L): vm.showSearchResult.get() ? View.GONE : View.VISIBLE
      flag 5 (0x20L): vm.showSearchResult.get() ? View.GONE : View.VISIBLE
      flag 6 (0x40L): vm.showSearchResult.get() ? View.VISIBLE : View.GONE
      flag 7 (0x80L): vm.showSearchResult.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
  private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
    // Runs after each edit: copies the field's text into the model's keyword observable, which
    // sets bit 0x2 through onChangeVmSearchKeyWord and runs executeBindings again; with no model
    // or no keyword observable the edit stays only in the view.
    @Override
    public void onChange() {
      // Inverse of vm.searchKeyWord.get()
      //         is vm.searchKeyWord.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etSearch);
      // localize variables for thread safety
      SearchViewModel vm = mVm;
      if (vm != null) {
        ObservableField<String> vmSearchKeyWord = vm.getSearchKeyWord();
        if (vmSearchKeyWord != null) {
          vmSearchKeyWord.set(callbackArg_0);
        }
      }
    }
  };
}
