/*
 * Binds one category item. It fills the icon, name, selection state and expense or income
 * background from a Category, and forwards taps on the root view to the view model. Setters and
 * change callbacks set bits in mDirtyFlags and request a rebind, and executeBindings later takes
 * and clears those bits and updates only the views whose mask matches. Bit 0x1 means a new
 * category object, 0x2 a new view model, 0x4 a change under the category's field id 2, and 0x8 a
 * full invalidate. The Category is observed as local field 0, so its change notifications come
 * back through onFieldChange.
 */
package com.selverio.wallet.tally.module.edit.record;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.databinding.CommonBindAdapter;
import com.selverio.wallet.app.tally.persistence.model.CategoryModel;

public class RecordCategoryItemBindingImpl extends RecordCategoryItemBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;
    /**
     * Click relay with source id 1; a tap calls _internalCallbackOnClick on this binding, which
     * ignores the id because there is only one source.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public RecordCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so mapBindings finds all four slots through binding tags; slot
        // order decides which view each field receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecordCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one reserved observable slot is the one setCategory registers the Category under.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tags are cleared from each bound view once the references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        // init flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced by exactly 0x8, not OR-ed, which overwrites the all-ones
                // field initializer. Because 0x8 lies inside both the 0xd and 0x9 masks, the first
                // pass runs every block, including attaching the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is vm and id 13 is category; any other id returns false, so the caller learns this
        // layout has no such variable.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.module.edit.record.RecordViewModel) variable);
        }
        else if (13 == variableId) {
            setCategory((com.selverio.wallet.app.tally.module.edit.model.Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selverio.wallet.app.tally.module.edit.record.RecordViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 lies outside the 0xd and 0x9 masks, so a new view model changes no view; mVm
            // is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable com.selverio.wallet.app.tally.module.edit.model.Category Category) {
        // Registers the new Category as local field 0 so that its later property changes reach
        // onFieldChange.
        updateRegistration(0, Category);
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is ever registered, so every other id reports no change.
                return onChangeCategory((com.selverio.wallet.app.tally.module.edit.model.Category) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategory(com.selverio.wallet.app.tally.module.edit.model.Category Category, int fieldId) {
        // Field id 0 is handled like a new category: bit 0x1 reruns every category-driven view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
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
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selverio.wallet.app.tally.module.edit.record.RecordViewModel vm = mVm;
        com.selverio.wallet.app.tally.module.edit.model.Category category = mCategory;
        java.lang.String categoryName = null;
        boolean categorySelect = false;
        boolean categoryInternalIsExpense = false;
        int categoryInternalType = 0;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableBgCategoryExpenseBgCategoryIncome = null;
        CategoryModel categoryInternal = null;
        java.lang.String categoryInternalIcon = null;

        // 0xd joins a new category (0x1), the field-2 change (0x4) and a full invalidate (0x8);
        // the selection is reread in each of them.
        if ((dirtyFlags & 0xdL) != 0) {


                if (category != null) {
                    // read category.isSelect()
                    categorySelect = category.isSelect();
                }
                // Name, icon, type and background depend only on which category object is bound,
                // hence the narrower 0x9 mask.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(category != null) {
                        // read category.internal
                        categoryInternal = category.getInternal();
                    }


                    // With a null category or null internal model, the type stays 0 and the name
                    // and icon stay null, so the item shows as an expense with no name.
                    if (categoryInternal != null) {
                        // read category.internal.type
                        categoryInternalType = categoryInternal.getType();
                        // read category.internal.name
                        categoryName = categoryInternal.getName();
                        // read category.internal.icon
                        categoryInternalIcon = categoryInternal.getIcon();
                    }


                    // type 0 is an expense category
                    categoryInternalIsExpense = categoryInternalType == 0;
                if((dirtyFlags & 0x9L) != 0) {
                    if(categoryInternalIsExpense) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // For example, internal type 0 picks bg_category_expense, and any other type, say
                // 1, picks bg_category_income.
                if (categoryInternalIsExpense) {
                    mboundView1AndroidDrawableBgCategoryExpenseBgCategoryIncome = getDrawableFromResource(mboundView1, R.drawable.bg_category_expense);
                }
                else {
                    mboundView1AndroidDrawableBgCategoryExpenseBgCategoryIncome = getDrawableFromResource(mboundView1, R.drawable.bg_category_income);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full invalidate.
            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs whenever categorySelect was computed; with a null category it receives false.
            CommonBindAdapter.setViewSelect(this.mboundView1, categorySelect);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Background, icon and text are applied together from values read under the same 0x9
            // condition.
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidDrawableBgCategoryExpenseBgCategoryIncome);
            CommonBindAdapter.setCategoryIcon(this.mboundView2, categoryInternalIcon);
            TextViewBindingAdapter.setText(this.tvName, categoryName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.selverio.wallet.app.tally.module.edit.record.RecordViewModel vm = mVm;
        // category
        com.selverio.wallet.app.tally.module.edit.model.Category category = mCategory;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The fields are copied to locals first. A tap with no view model set does nothing, while
        // a null category is still passed on to onCategoryClick.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onCategoryClick(category);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
