/*
 * Implements the category manager binding. The constructor maps five view slots, creates a single
 * click callback and invalidates, and the first executeBindings pass attaches that callback to the
 * text view in slot 2. No model fields are observed, so setVm only records the model and raises
 * its flag. The click reads mVm when tapped and asks it to add a category, ignoring the tap while
 * no model is set.
 */
package com.selverio.wallet.module.edit.category;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selverio.wallet.R;

@SuppressWarnings("unchecked")
public class CategoryManagerActivityBindingImpl extends CategoryManagerActivityBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tabLayout and recyclerView are found by id in slots 3 and 4; slots 0 to 2 are the tagged
        // root, toolbar and text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public CategoryManagerActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must cover the highest slot used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoryManagerActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is registered for observation, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.selverio.base.widget.MTabLayout) bindings[3]
            );
        this.lyToolbar.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the one-time flag; with it alone set, executeBindings attaches the
                // listener.
                mDirtyFlags = 0x2L;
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
        // Only id 10 is handled; other ids return false.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x1 is never tested in executeBindings, so a new model needs no view update; the
            // click reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so flags raised during the pass wait for the next
            // one.
            mDirtyFlags = 0;
        }
        com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback42);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.selverio.wallet.app.tally.module.edit.category.CategoryManagerViewModel vm = mVm;



        // The source id is not checked because this binding registers only one callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onAddCategoryClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
