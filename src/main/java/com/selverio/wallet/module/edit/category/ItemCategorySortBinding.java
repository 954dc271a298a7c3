/*
 * Declares the binding for one row of the category sort list: a category record to show, the sort
 * view model, and the icon image and icon frame views. Getters return the protected fields, and
 * the abstract setters leave it to the subclass whether a change triggers a redraw. Every inflate
 * and bind overload resolves to the same row layout. The versions without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selverio.wallet.module.edit.category;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.edit.category.CategorySortViewModel;
import com.selverio.wallet.app.tally.persistence.model.CategoryModel;

public abstract class ItemCategorySortBinding extends ViewDataBinding {

    @Bindable
    protected CategoryModel mData;
    @Bindable
    protected CategorySortViewModel mVm;

    @Nullable
    public CategoryModel getData() {
        return this.mData;
    }

    public abstract void setData(@Nullable CategoryModel data);

    @Nullable
    public CategorySortViewModel getVm() {
        return this.mVm;
    }

    public abstract void setVm(@Nullable CategorySortViewModel vm);

    @NonNull
    public final AppCompatImageView ivCategoryIcon;

    @NonNull
    public final FrameLayout lyCategoryIcon;

    /**
     * Both views arrive already cast by the subclass from its located slots.
     */
    protected ItemCategorySortBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCategoryIcon, FrameLayout lyCategoryIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCategoryIcon = ivCategoryIcon;
        this.lyCategoryIcon = lyCategoryIcon;
    }

    @NonNull
    public static ItemCategorySortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategorySortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return ((ItemCategorySortBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.tally_module_edit_category_item_sort, root, attachToRoot, dataBindingComponent)));
    }

    @NonNull
    public static ItemCategorySortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategorySortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the row to its
        // container.
        return ((ItemCategorySortBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.tally_module_edit_category_item_sort, null, false, dataBindingComponent)));
    }

    public static ItemCategorySortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCategorySortBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The view must have been inflated from the sort row layout, because the result is cast to
        // this type.
        return ((ItemCategorySortBinding) (bind(dataBindingComponent, view, R.layout.tally_module_edit_category_item_sort)));
    }

}
