/*
 * Wires the menu dialog's close icon to the view model. On a full rebind it installs one click
 * callback on ivClose, and that callback reads mVm at click time and calls onCloseClick on it.
 * Dirty bit 0x1 records a new view model and 0x2 records a full invalidation. Only 0x2 changes a
 * view, because the model is looked up on each click rather than copied into views. The
 * RecyclerView is exposed but nothing is bound to it here.
 */
package com.selverio.wallet.dialog;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selverio.wallet.R;

public class MenuDialogBindingImpl extends MenuDialogBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only recyclerMenu is registered by id. The root in slot 0 and ivClose in slot 1 are
        // captured by mapBindings without an entry here, and their tags are reset in the
        // constructor.
        sViewsWithIds.put(R.id.recyclerMenu, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public MenuDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, ivClose and recyclerMenu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MenuDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so that the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 10 is the only variable this binding accepts; any other id returns false.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.ui.dialog.MenuDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selverio.wallet.app.tally.ui.dialog.MenuDialogViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings applies nothing for it. Swapping the model
            // only changes which object the next click reaches.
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
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selverio.wallet.app.tally.ui.dialog.MenuDialogViewModel vm = mVm;
        boolean vmJavaLangObjectNull = false;

        // sourceId is not checked because mCallback47 is the only callback here. The flag is true
        // when vm is not null, so a click before setVm, or after setVm(null), does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onCloseClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.selverio.wallet.app.tally.ui.dialog.MenuDialogViewModel vm = mVm;

        // Only a full invalidation installs the listener. After setVm alone, 0x1 & 0x2 = 0 and
        // this step is skipped, which is harmless because the listener reads mVm itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivClose.setOnClickListener(mCallback47);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
