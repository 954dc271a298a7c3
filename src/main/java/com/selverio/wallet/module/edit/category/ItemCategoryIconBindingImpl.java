/*
 * Binds one icon cell: it draws the icon named by categoryIcon, highlights the cell when that name
 * equals the view model's current icon, colours its background by the view model's category type,
 * and forwards clicks to vm.onIconSelect. Each setter and each observable field change ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes the flags under the lock and
 * reruns only the updates whose mask matches. Bit 0x1 is the vm icon field, 0x2 the vm type field,
 * 0x4 the icon string, 0x8 the view model and 0x10 a full invalidate.
 */
package com.selverio.wallet.module.edit.category;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.databinding.CommonBindAdapter;
import com.selverio.wallet.app.tally.module.edit.category.CategoryEditViewModel;
import com.selverio.wallet.generated.callback.OnClickListener;

public class ItemCategoryIconBindingImpl extends ItemCategoryIconBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null, so mapBindings only fills slots for the views that the layout binds
        // expressions to.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;
    /**
     * Routes clicks on the root into _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public ItemCategoryIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root layout, the icon frame and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCategoryIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 for vm.categoryIcon and slot 1 for vm.type, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2);
        mboundView0 = ((ConstraintLayout) (bindings[0]));
        mboundView0.setTag(null);
        mboundView1 = ((FrameLayout) (bindings[1]));
        mboundView1.setTag(null);
        mboundView2 = ((AppCompatImageView) (bindings[2]));
        mboundView2.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll so that the first bind can attach it to the
        // root.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes every mask in executeBindings (0x1d, 0x1a, 0x14, 0x10), so a full
                // invalidate redoes the click listener, selection, background and icon.
                mDirtyFlags = 0x10L;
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
        // Ids 9 and 10 are the property ids the setters pass to notifyPropertyChanged; any other
        // id is left unset and reported as false.
        if (9 == variableId) {
            setCategoryIcon(((String) (variable)));
        } else if (10 == variableId) {
            setVm(((CategoryEditViewModel) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCategoryIcon(@Nullable String CategoryIcon) {
        this.mCategoryIcon = CategoryIcon;
        synchronized(this) {
            // 0x4 reaches masks 0x1d and 0x14: the selection is recomputed and the image reloaded,
            // but the background is not touched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setVm(@Nullable CategoryEditViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 reaches masks 0x1d and 0x1a, which re-read and re-register both observables from
            // the new view model; the image and click listener stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the caller
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCategoryIcon((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmType((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCategoryIcon(ObservableField<String> VmCategoryIcon, int fieldId) {
        // Only field id 0, a change of the whole value, marks the icon dirty; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmType(ObservableInt VmType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 reaches only mask 0x1a, so a type change redraws just the background.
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
        String categoryIcon = mCategoryIcon;
        CategoryEditViewModel vm = mVm;
        String vmCategoryIconGet = null;
        boolean vmCategoryIconEqualsCategoryIcon = false;
        int vmTypeGet = 0;
        ObservableInt vmType = null;
        boolean vmTypeEquals0 = false;
        int vmTypeBackgroundRes = 0;
        ObservableField<String> vmCategoryIcon = null;

        // Example: after setCategoryIcon alone the flags are 0x4. 0x4 & 0x1d is nonzero, so the
        // selection is recomputed, while 0x4 & 0x1a is zero, so the background block is skipped.
        if ((dirtyFlags & 0x1dL) != 0) {



                if (vm != null) {
                    // read vm.categoryIcon
                    vmCategoryIcon = vm.getCategoryIcon();
                }
                // The observables are registered here rather than in the constructor, so their
                // changes reach onFieldChange only after a bind that has a non-null vm.
                updateRegistration(0, vmCategoryIcon);


                if (vmCategoryIcon != null) {
                    // read vm.categoryIcon.get()
                    vmCategoryIconGet = vmCategoryIcon.get();
                }


                // read TextUtils.equals(vm.categoryIcon.get(), categoryIcon)
                vmCategoryIconEqualsCategoryIcon = TextUtils.equals(vmCategoryIconGet, categoryIcon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (vm != null) {
                    // read vm.type
                    vmType = vm.getType();
                }
                updateRegistration(1, vmType);


                if (vmType != null) {
                    // read vm.type.get()
                    vmTypeGet = vmType.get();
                }
            // read (vm.type.get()) == (0)
            vmTypeEquals0 = (vmTypeGet) == (0);
        if((dirtyFlags & 0x1aL) != 0) {
            if(vmTypeEquals0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // type 0 is an expense, anything else an income
        vmTypeBackgroundRes = ((vmTypeEquals0) ? (R.drawable.bg_category_expense) : (R.drawable.bg_category_income));
        }

        if ((dirtyFlags & 0x10L) != 0) {

            // Only a full invalidate attaches the listener, and the same callback object is reused
            // each time.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // The selected state depends on both the cell's icon and the view model's icon, hence
            // the wider mask.
            CommonBindAdapter.setViewSelect(this.mboundView1, vmCategoryIconEqualsCategoryIcon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The drawable resolved from the id chosen above replaces the frame's previous
            // background.
            ViewBindingAdapter.setBackground(this.mboundView1, getDrawableFromResource(mboundView1, vmTypeBackgroundRes));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Mask 0x14: only a change to the cell's own icon string or a full invalidate reloads
            // the image.
            CommonBindAdapter.setCategoryIcon(this.mboundView2, categoryIcon);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        CategoryEditViewModel vm = mVm;
        // Reads the fields at click time, so the click reports the icon set most recently, even if
        // executeBindings has not run since.
        String categoryIcon = mCategoryIcon;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // A click that arrives before a view model is set does nothing.
        if (vmJavaLangObjectNull) {




            vm.onIconSelect(categoryIcon);
        }
    }

}
