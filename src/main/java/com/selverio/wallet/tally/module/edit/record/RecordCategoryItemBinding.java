/*
 * Declares the typed binding for the record category item layout. It holds the name TextView and
 * two bindable variables, a Category and a RecordViewModel, and offers static inflate and bind
 * entry points. The setters are abstract, so a concrete subclass decides how setting a variable
 * schedules a rebind, while the getters only return the stored fields. Every factory ends in
 * inflateInternal or bind with the same tally_module_edit_item_record_category resource, using
 * either the default binding component or the one the caller passes.
 */
package com.selverio.wallet.tally.module.edit.record;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.edit.model.Category;
import com.selverio.wallet.app.tally.module.edit.record.RecordViewModel;

public abstract class RecordCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    /**
     * Stored by the concrete setCategory and returned as is by getCategory; it stays null until a
     * category is set.
     */
    @Bindable
    protected Category mCategory;
    @Bindable
    protected RecordViewModel mVm;

    /**
     * The subclass passes tvName after finding it in the inflated tree, and _localFieldCount tells
     * the base class how many observable slots to reserve.
     */
    protected RecordCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }
    public abstract void setCategory(@Nullable Category category);
    @Nullable
    public Category getCategory() {
        return mCategory;
    }
    public abstract void setVm(@Nullable RecordViewModel vm);
    @Nullable
    public RecordViewModel getVm() {
        return mVm;
    }
    /**
     * With attachToRoot true, the inflated root is added to root; the binding is returned either
     * way.
     */
    @NonNull
    public static RecordCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecordCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecordCategoryItemBinding>inflateInternal(inflater, R.layout.tally_module_edit_item_record_category, root, attachToRoot, component);
    }
    /**
     * There is no parent here, so the root is inflated detached and the caller must add it to a
     * container.
     */
    @NonNull
    public static RecordCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecordCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecordCategoryItemBinding>inflateInternal(inflater, R.layout.tally_module_edit_item_record_category, null, false, component);
    }
    /**
     * The cast holds only for a view inflated from this same layout.
     */
    public static RecordCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecordCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecordCategoryItemBinding)bind(component, view, R.layout.tally_module_edit_item_record_category);
    }
}
