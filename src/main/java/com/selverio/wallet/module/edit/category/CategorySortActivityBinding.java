/*
 * Gives typed access to the views of the category sort screen layout, and creates that binding
 * either by inflating the layout or by attaching to a view that is already inflated. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout resource,
 * and casts the result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass constructor sets the three view fields once,
 * and they are final after that.
 */
package com.selverio.wallet.module.edit.category;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverio.wallet.R;

public abstract class CategorySortActivityBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View toolbar;

    @NonNull
    public final TextView tvTip;

    /**
     * Passes the component, root and observed-field count up to ViewDataBinding, then stores the
     * views the caller has already located in the layout.
     */
    protected CategorySortActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, View toolbar, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
    }

    @NonNull
    public static CategorySortActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: with a null root the inflated view is
        // returned without being attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategorySortActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return ((CategorySortActivityBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.tally_module_edit_category_activity_sort, root, attachToRoot, dataBindingComponent)));
    }

    @NonNull
    public static CategorySortActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategorySortActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Always inflates with no parent and without attaching, so the caller must add the
        // returned root view to its hierarchy itself.
        return ((CategorySortActivityBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.tally_module_edit_category_activity_sort, null, false, dataBindingComponent)));
    }

    public static CategorySortActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategorySortActivityBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // Casts whatever binding the framework returns for this view and layout, so the view must
        // have been inflated from this same layout.
        return ((CategorySortActivityBinding) (bind(dataBindingComponent, view, R.layout.tally_module_edit_category_activity_sort)));
    }

}
