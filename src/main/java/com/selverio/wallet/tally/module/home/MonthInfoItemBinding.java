/*
 * Declares the typed binding for the month summary item. It exposes the chart image, the chart
 * tip, and the expense, income and remaining-budget texts with their labels, plus three bindable
 * variables: a HomeMonthInfoViewModel, a HomeMonthModel and an Activity. The setters are abstract,
 * so a subclass decides which of them schedule a rebind, and the getters return the stored fields.
 * The static inflate and bind methods all resolve to the tally_module_home_item_month_info layout,
 * using either the default binding component or one the caller passes.
 */
package com.selverio.wallet.tally.module.home;

import android.app.Activity;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.module.home.HomeMonthInfoViewModel;
import com.selverio.wallet.app.tally.module.home.model.HomeMonthModel;

public abstract class MonthInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivChart;
    @NonNull
    public final TextView tvChartTip;
    @NonNull
    public final TextView tvMonthBudgetLeft;
    @NonNull
    public final TextView tvMonthBudgetLeftLabel;
    @NonNull
    public final TextView tvMonthExpense;
    @NonNull
    public final TextView tvMonthExpenseLabel;
    @NonNull
    public final TextView tvMonthIncome;
    @NonNull
    public final TextView tvMonthIncomeLabel;
    @Bindable
    protected HomeMonthInfoViewModel mVm;
    @Bindable
    protected HomeMonthModel mData;
    /**
     * Kept so the subclass can hand it to view-model click handlers; getActivity returns this
     * field unchanged.
     */
    @Bindable
    protected Activity mActivity;

    /**
     * The subclass must pass the eight views in exactly this order. Seven of them share the
     * TextView type, so a swapped argument would still compile but bind the wrong view to a field.
     */
    protected MonthInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivChart, TextView tvChartTip, TextView tvMonthBudgetLeft, TextView tvMonthBudgetLeftLabel
        , TextView tvMonthExpense, TextView tvMonthExpenseLabel, TextView tvMonthIncome, TextView tvMonthIncomeLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChart = ivChart;
        this.tvChartTip = tvChartTip;
        this.tvMonthBudgetLeft = tvMonthBudgetLeft;
        this.tvMonthBudgetLeftLabel = tvMonthBudgetLeftLabel;
        this.tvMonthExpense = tvMonthExpense;
        this.tvMonthExpenseLabel = tvMonthExpenseLabel;
        this.tvMonthIncome = tvMonthIncome;
        this.tvMonthIncomeLabel = tvMonthIncomeLabel;
    }
    public abstract void setVm(@Nullable HomeMonthInfoViewModel vm);
    @Nullable
    public HomeMonthInfoViewModel getVm() {
        return mVm;
    }
    public abstract void setData(@Nullable HomeMonthModel data);
    @Nullable
    public HomeMonthModel getData() {
        return mData;
    }
    public abstract void setActivity(@Nullable Activity activity);
    @Nullable
    public Activity getActivity() {
        return mActivity;
    }
    /**
     * With attachToRoot true, the inflated root is added to root; the binding is returned either
     * way.
     */
    @NonNull
    public static MonthInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MonthInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MonthInfoItemBinding>inflateInternal(inflater, R.layout.tally_module_home_item_month_info, root, attachToRoot, component);
    }
    /**
     * There is no parent here, so the root is inflated detached and the caller must attach it.
     */
    @NonNull
    public static MonthInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MonthInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MonthInfoItemBinding>inflateInternal(inflater, R.layout.tally_module_home_item_month_info, null, false, component);
    }
    /**
     * The cast holds only for a view inflated from this same layout.
     */
    public static MonthInfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MonthInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MonthInfoItemBinding)bind(component, view, R.layout.tally_module_home_item_month_info);
    }
}
