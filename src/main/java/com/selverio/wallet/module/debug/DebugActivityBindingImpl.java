/*
 * Implements the debug screen binding. The constructor maps the layout's two tagged views, creates
 * one click callback and marks the binding for a full pass; executeBindings then attaches that
 * callback to the text view. Setting vm or activity only records the value and raises its flag,
 * since no view displays either one. The click path reads both fields at tap time and forwards the
 * activity to the view model's export action. Every access to mDirtyFlags happens inside a block
 * synchronized on this instance.
 */
package com.selverio.wallet.module.debug;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class DebugActivityBindingImpl extends DebugActivityBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener {

    /**
     * Neither included layouts nor id-only views exist here, so mapBindings finds views only
     * through their binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public DebugActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout and slot 1 the TextView, so the array size 2 must match
        // the layout's tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DebugActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags served only to locate the views and are cleared once the fields hold them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with just 0x4 and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending vm or activity flags, which costs
                // nothing because executeBindings only tests 0x4.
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
        // Id 10 routes to setVm and id 3 to setActivity; any other id returns false, telling the
        // caller that this layout lacks that variable. A value of the wrong type fails its cast
        // with ClassCastException.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.module.debug.DebugViewModel) variable);
        }
        else if (3 == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selverio.wallet.app.tally.module.debug.DebugViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Flag 0x1 marks vm, but no expression in executeBindings depends on it, so the rebind
            // it triggers changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable android.app.Activity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes arriving during the pass raise
        // fresh flags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selverio.wallet.app.tally.module.debug.DebugViewModel vm = mVm;
        android.app.Activity activity = mActivity;
        // The listener is attached only on a full invalidation, because it reads mVm and mActivity
        // when clicked rather than at bind time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback21);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.selverio.wallet.app.tally.module.debug.DebugViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // activity
        android.app.Activity activity = mActivity;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            // The activity is forwarded even when null, while a click before vm is set does
            // nothing.
            vm.onExportDataBaseClick(activity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
