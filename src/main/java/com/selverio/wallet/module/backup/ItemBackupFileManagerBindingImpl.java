/*
 * Binds one backup-file list row. The row shows a file name taken from the item, plus a time text
 * and a size text that the view model formats from the item. Its delete button reports the current
 * item back to the view model. Each setter stores the vm or item, sets a dirty bit and schedules a
 * rebind. executeBindings later snapshots and clears those bits under the object lock and updates
 * only the views whose inputs changed: 0x1 marks vm, 0x2 marks item, and 0x4 marks a full refresh
 * that also attaches the delete listener.
 */
package com.selverio.wallet.module.backup;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.backup.BackupFileManagerItem;
import com.selverio.wallet.app.tally.module.backup.BackupFileManagerViewModel;
import com.selverio.wallet.generated.callback.OnClickListener;

public class ItemBackupFileManagerBindingImpl extends ItemBackupFileManagerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two label views have ids but no binding expression, so they are located by id and stored
        // in slots 5 and 6 of the bindings array; the other bound views are located through their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTimeLabel, 5);
        sViewsWithIds.put(R.id.tvSizeLabel, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback4;

    public ItemBackupFileManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: the root, the four bound views and the two id-only
        // labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBackupFileManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Bound views carried their mapping markers as tags; each tag is cleared once the view has
        // been stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDelete.setTag(null);
        this.tvFileName.setTag(null);
        this.tvSize.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick, which ignores it because the
        // delete view is the row's only click target.
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, and 0x4 falls inside every mask tested in
                // executeBindings, so the next pass rebinds every view and attaches the listener.
                // The constructor calls this, which replaces the all-ones initial field value
                // before the first pass.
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
        // Ids 10 and 1 are the vm and item variables; any other id returns false so the caller
        // knows this layout does not use it.
        if (10 == variableId) {
            setVm((BackupFileManagerViewModel) variable);
        }
        else if (1 == variableId) {
            setItem((BackupFileManagerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable BackupFileManagerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable BackupFileManagerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 as the local field
        // count, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running during this pass sets its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fileSize = null;
        String fileTime = null;
        BackupFileManagerViewModel vm = mVm;
        String fileName = null;
        BackupFileManagerItem item = mItem;

        // 0x7 means vm, item or full refresh changed; time and size depend on both variables, so a
        // change to either recomputes them.
        if ((dirtyFlags & 0x7L) != 0) {
            // The name depends only on item, so a vm-only change (0x1) skips it.
            if ((dirtyFlags & 0x6L) != 0) {
                // read fileName
                fileName = ((item != null) ? item.getName() : null);
            }
            // With a null vm both texts stay null, and the setText calls below clear the two
            // views.
            if (vm != null) {
                // read fileTime
                fileTime = vm.formatBackupTime(item);
                // read fileSize
                fileSize = vm.formatBackupFileSize(item);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, fileTime);
            TextViewBindingAdapter.setText(this.tvSize, fileSize);
        }
        // The listener never differs between items, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvDelete.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvFileName, fileName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BackupFileManagerViewModel vm = mVm;
        boolean vmJavaLangObjectNull = false;
        BackupFileManagerItem item = mItem;

        // mVm and mItem are read at click time, so the item bound at that moment is passed; with
        // no vm the click does nothing, while a null item is passed through as is.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onItemDeleteClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
