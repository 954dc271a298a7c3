/*
 * Declares the data-binding surface for one icon choice cell in the category edit screen: a
 * selectable icon name and the edit view model it reports to. The getters read the protected
 * fields directly. The setters are abstract so the subclass can record what changed and schedule a
 * redraw. All static inflate and bind overloads resolve to the same item layout, and the versions
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.selverio.wallet.module.edit.category;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.edit.category.CategoryEditViewModel;

public abstract class ItemCategoryIconBinding extends ViewDataBinding {

    @Bindable
    protected String mCategoryIcon;
    @Bindable
    protected CategoryEditViewModel mVm;

    @Nullable
    public String getCategoryIcon() {
        return this.mCategoryIcon;
    }

    /**
     * Implementations must flag the icon as changed and request a rebind, otherwise the cell keeps
     * showing the old image.
     */
    public abstract void setCategoryIcon(@Nullable String categoryIcon);

    @Nullable
    public CategoryEditViewModel getVm() {
        return this.mVm;
    }

    public abstract void setVm(@Nullable CategoryEditViewModel vm);

    /**
     * No view fields are exposed here; the subclass holds every bound view privately.
     */
    protected ItemCategoryIconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemCategoryIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return ((ItemCategoryIconBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.tally_module_edit_category_item_category_icon, root, attachToRoot, dataBindingComponent)));
    }

    @NonNull
    public static ItemCategoryIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent and without attaching, so the caller attaches the returned root
        // itself.
        return ((ItemCategoryIconBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.tally_module_edit_category_item_category_icon, null, false, dataBindingComponent)));
    }

    public static ItemCategoryIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCategoryIconBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The view must come from the icon item layout, because the result is cast to this binding
        // type.
        return ((ItemCategoryIconBinding) (bind(dataBindingComponent, view, R.layout.tally_module_edit_category_item_category_icon)));
    }

}
