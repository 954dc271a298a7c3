/*
 * Renders one menu row and forwards its clicks. executeBindings copies the item's name into the
 * text view and its icon into ivIcon. It also installs a click callback on the inner
 * ConstraintLayout, which calls onMenuClick on the view model with the current item. Three dirty
 * bits drive this: 0x1 for a new view model, 0x2 for a new item and 0x4 for a full invalidation.
 * Each rebind masks them to decide which views to touch. mVm and mItem are read when binding or
 * clicking, so the latest values set beforehand are the ones used.
 */
package com.selverio.wallet.dialog;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class MenuDialogItemBindingImpl extends MenuDialogItemBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all four slots are captured by mapBindings without ids: the root
        // FrameLayout is slot 0, the ConstraintLayout slot 1, ivIcon slot 2 and the text view slot
        // 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public MenuDialogItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MenuDialogItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            );
        // The tags of all four captured views are reset to null before setRootTag stores this
        // binding on the root.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        // Bit 0x4 sets up the first rebind to draw the row and install the listener.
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
        // Id 10 selects the view model and id 1 selects the item; any other id returns false.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.ui.dialog.MenuDialogViewModel) variable);
        }
        else if (1 == variableId) {
            setItem((com.selverio.wallet.app.tally.ui.dialog.MenuDialogItem) variable);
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
            // Bit 0x1 alone changes nothing on screen, because executeBindings tests the masks 0x6
            // and 0x4 and 0x1 matches neither.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.selverio.wallet.app.tally.ui.dialog.MenuDialogItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls inside the mask 0x6, so the next rebind refreshes the name and icon
            // but does not reinstall the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
        com.selverio.wallet.app.tally.ui.dialog.MenuDialogItem item = mItem;

        // sourceId is not checked because mCallback17 is the only callback. The flag is true when
        // vm is not null. The item is passed as it stands at click time and may itself be null.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onMenuClick(item);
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
        boolean itemJavaLangObjectNull = false;
        java.lang.String itemName = null;
        com.selverio.wallet.app.tally.ui.dialog.MenuDialogItem item = mItem;
        android.graphics.drawable.Drawable itemIcon = null;

        // The flag is true when item is not null. Otherwise itemName and itemIcon stay null, and
        // those nulls are what the view setters receive.
        itemJavaLangObjectNull = (item) != (null);
        // For example, after setItem only, the flags are 0x2 and 0x2 & 0x6 = 0x2, so the item is
        // read. After setVm only, 0x1 & 0x6 = 0, so the item is not read.
        if ((dirtyFlags & 0x6L) != 0) {

                if (itemJavaLangObjectNull) {
                    // read item.name
                    itemName = item.getName();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        // Uses the same mask as the read above, so the views are updated exactly when the values
        // were just read.
        if ((dirtyFlags & 0x6L) != 0) {
            com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setImageViewDrawable(this.ivIcon, itemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemName);
        }
        // Only a full invalidation installs the listener. Since it reads mVm and mItem on each
        // click, it does not need reinstalling when they change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback17);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
