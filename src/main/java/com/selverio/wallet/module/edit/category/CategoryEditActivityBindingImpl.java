/*
 * Implements the category edit binding, observing three model fields: the icon string, an integer
 * type and the category name. The constructor maps seven view slots, creates the submit click
 * callback and invalidates everything. Each executeBindings pass reads the current view model,
 * re-registers listeners on the observables it fetched, and updates only the views whose dirty
 * flags are set. Changes to those observables come back through onFieldChange, which sets
 * per-field flags, while typing in the name field flows back into the model through the inverse
 * listener.
 */
package com.selverio.wallet.module.edit.category;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selverio.wallet.R;

@SuppressWarnings("unchecked")
public class CategoryEditActivityBindingImpl extends CategoryEditActivityBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // lyTop and recyclerView have ids but no binding expressions, so they are listed here and
        // land in slots 5 and 6; slots 0 to 4 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyTop, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etCategoryNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the edit text changes and copies its current text into vm.categoryName, doing
        // nothing if the model or its name field is null. Setting the observable fires
        // onChangeVmCategoryName, so the next pass calls setText with the text already shown.
        @Override
        public void onChange() {
            // Inverse of vm.categoryName.get()
            //         is vm.categoryName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCategoryName);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.categoryName != null
            boolean vmCategoryNameJavaLangObjectNull = false;
            // vm
            com.selverio.wallet.app.tally.module.edit.category.CategoryEditViewModel vm = mVm;
            // vm.categoryName
            android.databinding.ObservableField<java.lang.String> vmCategoryName = null;



            vmJavaLangObjectNull = (vm != null);
            if (vmJavaLangObjectNull) {




                vmCategoryName = vm.getCategoryName();

                vmCategoryNameJavaLangObjectNull = (vmCategoryName != null);
                if (vmCategoryNameJavaLangObjectNull) {

                    vmCategoryName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public CategoryEditActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the five tagged views plus the two id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CategoryEditActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves registration slots 0 to 2 for categoryIcon, type and categoryName,
        // the ids that onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.etCategoryName.setTag(null);
        this.lySelectCategoryIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        // Flag 0x10 alone is enough for a full pass, because the masks 0x19, 0x1a and 0x1c each
        // include it. The first pass therefore recomputes every expression and also installs the
        // one-time watcher, the selection state and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only id 10 is accepted; any other id returns false.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.module.edit.category.CategoryEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selverio.wallet.app.tally.module.edit.category.CategoryEditViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Flag 0x8 is part of all three expression masks, so replacing the model re-reads
            // icon, type and name and moves each registration onto the new model's observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots passed to updateRegistration; returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCategoryIcon((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmType((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmCategoryName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCategoryIcon(android.databinding.ObservableField<java.lang.String> VmCategoryIcon, int fieldId) {
        // Only field id 0 marks the icon dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmType(android.databinding.ObservableInt VmType, int fieldId) {
        // Same rule as the icon handler, raising 0x2 for type.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCategoryName(android.databinding.ObservableField<java.lang.String> VmCategoryName, int fieldId) {
        // Same rule again, raising 0x4 for the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Copying then clearing under the lock means flags raised mid-pass survive for the
            // next pass.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable vmTypeCategoryExpenseLySelectCategoryIconAndroidDrawableBgCategoryIncomeLySelectCategoryIconAndroidDrawableBgCategoryExpense = null;
        com.selverio.wallet.app.tally.module.edit.category.CategoryEditViewModel vm = mVm;
        java.lang.String vmCategoryIconGet = null;
        java.lang.String vmCategoryNameGet = null;
        boolean vmTypeCategoryExpense = false;
        int vmTypeGet = 0;
        android.databinding.ObservableField<java.lang.String> vmCategoryName = null;
        android.databinding.ObservableInt vmType = null;
        android.databinding.ObservableField<java.lang.String> vmCategoryIcon = null;

        // 0x1f covers flags 0x1 through 0x10, so any observable change, a new model or a full
        // invalidation enters the read block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, so icon reads happen on full invalidation, on a new model
            // or on a categoryIcon change.
            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.categoryIcon
                    vmCategoryIcon = vm.getCategoryIcon();
                }
                // Registering here routes later icon changes to onFieldChange; when vm or its
                // getter yields null, null is passed and the old registration is dropped.
                updateRegistration(0, vmCategoryIcon);


                if (vmCategoryIcon != null) {
                    // read vm.categoryIcon.get()
                    vmCategoryIconGet = vmCategoryIcon.get();
                }
            }
            // 0x1a adds the type flag 0x2 to 0x10 and 0x8. For example, type.get() returning 1
            // makes the comparison false and selects bg_category_income, while 0 selects
            // bg_category_expense.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // read vm.type
                    vmType = vm.getType();
                }
                updateRegistration(1, vmType);


                // With a null model or null type, vmTypeGet stays 0, so the expense comparison
                // holds and the expense background is chosen.
                if (vmType != null) {
                    // read vm.type.get()
                    vmTypeGet = vmType.get();
                }


                // read vm.type.get() == 0
                vmTypeCategoryExpense = (vmTypeGet) == (0);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmTypeCategoryExpense) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read vmTypeCategoryExpense ? @drawable/bg_category_expense : @drawable/bg_category_income
                vmTypeCategoryExpenseLySelectCategoryIconAndroidDrawableBgCategoryIncomeLySelectCategoryIconAndroidDrawableBgCategoryExpense = ((vmTypeCategoryExpense) ? (getDrawableFromResource(lySelectCategoryIcon, R.drawable.bg_category_expense)) : (getDrawableFromResource(lySelectCategoryIcon, R.drawable.bg_category_income)));
            }
            // 0x1c is 0x10 | 0x8 | 0x4, the name flag.
            if ((dirtyFlags & 0x1cL) != 0) {



                if (vm != null) {
                    // read vm.categoryName
                    vmCategoryName = vm.getCategoryName();
                }
                // Registering at slot 2 lets both model-side set calls and the inverse listener's
                // writes schedule a rebind.
                updateRegistration(2, vmCategoryName);


                if (vmCategoryName != null) {
                    // read vm.categoryName.get()
                    vmCategoryNameGet = vmCategoryName.get();
                }
            }
        }
        // The name is pushed only when its own flag, the model flag or invalidation is set, so
        // icon or type changes leave the user's edits untouched.
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCategoryName, vmCategoryNameGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on full invalidation; the inverse listener keeps working after the
            // model is replaced because it reads mVm on every change. The selection call and the
            // submit listener are likewise one-time.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCategoryName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCategoryNameandroidTextAttrChanged);
            com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setViewSelect(this.lySelectCategoryIcon, true);
            this.tvSubmit.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The drawable was resolved in the read block under the same 0x1a mask, so it matches
            // the current type here.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.lySelectCategoryIcon, vmTypeCategoryExpenseLySelectCategoryIconAndroidDrawableBgCategoryIncomeLySelectCategoryIconAndroidDrawableBgCategoryExpense);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // vmCategoryIconGet is null when the model or its icon field is null, and it is passed
            // to the adapter as is.
            com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setCategoryIcon(this.mboundView3, vmCategoryIconGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.selverio.wallet.app.tally.module.edit.category.CategoryEditViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // A submit click before a model is set is ignored.
            vm.onSubmitClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.categoryIcon
        flag 1 (0x2L): vm.type
        flag 2 (0x4L): vm.categoryName
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.type.get() == 0 is false
        flag 6 (0x40L): vm.type.get() == 0 is true
    flag mapping end*/
}
