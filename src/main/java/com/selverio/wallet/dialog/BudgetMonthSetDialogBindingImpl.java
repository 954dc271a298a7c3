/*
 * Concrete binding for the budget dialog layout. It finds the five id'd views in one pass over the
 * inflated tree, hands them to the parent's fields, and keeps a dirty-flag word that
 * hasPendingBindings and executeBindings read under the same lock. No variables or expressions are
 * bound, so setVariable stores nothing and executeBindings only clears the flags. The constructor
 * ends with invalidateAll so that a first rebind is requested.
 */
package com.selverio.wallet.dialog;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selverio.wallet.R;

public class BudgetMonthSetDialogBindingImpl extends BudgetMonthSetDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is taken by
        // the root, so the numbers start at 1 and the array needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvBudgetUnit, 2);
        sViewsWithIds.put(R.id.etBudget, 3);
        sViewsWithIds.put(R.id.tvConfirm, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public BudgetMonthSetDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 6 entries, indexed by the slots
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BudgetMonthSetDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot registered for that view's id; for example, tvTitle was mapped
        // to 1, so bindings[1] becomes tvTitle. The 0 means no local observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.support.v7.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root once the root layout's own tag has been reset.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit 0x1 marks the binding stale, and requestRebind then asks
                // for executeBindings to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; the read takes the same lock that
            // writers of mDirtyFlags use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a change that arrives during binding
        // sets fresh bits and is not lost; nothing is then applied to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
