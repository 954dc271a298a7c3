/*
 * Fills a sort row from a CategoryModel: the icon image, a type-coloured background on the icon
 * frame and the name text. It also marks the frame as selected on a full invalidate. setData sets
 * dirty bit 0x2 and invalidateAll sets 0x4, and both request a rebind. executeBindings takes and
 * clears the flags under the lock, then runs only the matching updates. No observable fields are
 * registered, so edits inside an existing CategoryModel appear only after setData or
 * invalidateAll.
 */
package com.selverio.wallet.module.edit.category;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.databinding.CommonBindAdapter;
import com.selverio.wallet.app.tally.module.edit.category.CategorySortViewModel;
import com.selverio.wallet.app.tally.persistence.model.CategoryModel;

public class ItemCategorySortBindingImpl extends ItemCategorySortBinding {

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
    @NonNull
    private final TextView mboundView3;

    private long mDirtyFlags = -1L;

    public ItemCategorySortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, icon frame 1, icon image 2 and name text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCategorySortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes ivCategoryIcon and slot 1 becomes lyCategoryIcon; there are 0 observed
        // fields because the data is read once per bind.
        super(bindingComponent, root, 0, ((AppCompatImageView) (bindings[2])), ((FrameLayout) (bindings[1])));
        this.ivCategoryIcon.setTag(null);
        this.lyCategoryIcon.setTag(null);
        mboundView0 = ((ConstraintLayout) (bindings[0]));
        mboundView0.setTag(null);
        mboundView3 = ((TextView) (bindings[3]));
        mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both mask 0x6 and mask 0x4, so a full invalidate sets the text, icon,
                // background and selected state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object  variable) {
        boolean variableSet = true;
        // Id 10 goes to setVm and id 4 to setData, the same id that setData passes to
        // notifyPropertyChanged.
        if (10 == variableId) {
            setVm(((CategorySortViewModel) (variable)));
        } else if (4 == variableId) {
            setData(((CategoryModel) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable CategorySortViewModel Vm) {
        // Only stores the view model; it sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mVm = Vm;
    }
    public void setData(@Nullable CategoryModel Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 passes only mask 0x6, so the selected state stays as the last full invalidate
            // left it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        CategoryModel data = mData;
        int dataType = 0;
        String dataName = null;
        String dataIcon = null;
        int dataTypeBackgroundRes = 0;

        // Example: setData alone gives flags 0x2. 0x2 & 0x6 is 2, so the row is refilled, while
        // 0x2 & 0x4 is 0, so setViewSelect is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data, name and icon stay null and type stays 0, so an empty row shows
                // the expense background.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.type
                    dataType = data.getType();
                    // read data.icon
                    dataIcon = data.getIcon();
                }


            // read (data.type) == (0)
            boolean dataTypeEquals0 = (dataType) == (0);
        if((dirtyFlags & 0x6L) != 0) {
            if(dataTypeEquals0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // type 0 is an expense, anything else an income
        dataTypeBackgroundRes = ((dataTypeEquals0) ? (R.drawable.bg_category_expense) : (R.drawable.bg_category_income));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            CommonBindAdapter.setCategoryIcon(this.ivCategoryIcon, dataIcon);
            ViewBindingAdapter.setBackground(this.lyCategoryIcon, getDrawableFromResource(lyCategoryIcon, dataTypeBackgroundRes));
            // The name text view in slot 3 has no public field; only this binding sets it.
            TextViewBindingAdapter.setText(this.mboundView3, dataName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The frame is always marked selected here, whatever the data holds.
            CommonBindAdapter.setViewSelect(this.lyCategoryIcon, true);
        }
    }

}
