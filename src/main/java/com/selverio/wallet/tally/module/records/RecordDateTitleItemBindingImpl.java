/*
 * Implements the month header binding. It writes a formatted year and month into tvMonth and sends
 * clicks on the root FrameLayout to the view model. Each of the three setters sets a bit in
 * mDirtyFlags, fires a property change and requests a rebind. executeBindings acts only on the
 * data bit 0x4 and the initial bit 0x8. The click listener is installed once during the initial
 * pass and reads the vm, activity and data fields at click time. As a result, changing vm or
 * activity needs no redraw to take effect in clicks.
 */
package com.selverio.wallet.tally.module.records;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selverio.wallet.R;

/**
 * Implementing the generated Listener lets the shared click callback object route root clicks to
 * _internalCallbackOnClick.
 */
public class RecordDateTitleItemBindingImpl extends RecordDateTitleItemBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public RecordDateTitleItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: slot 0 is the root FrameLayout and slot 1 is the month TextView,
        // which is handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecordDateTitleItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the layout lookup tags leaves the views untagged after mapping.
        this.tvMonth.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is set, but it still satisfies the 0xc test, so the text is
                // formatted from whatever data is present.
                mDirtyFlags = 0x8L;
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
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.module.records.RecordItemViewModel) variable);
        }
        else if (3 == variableId) {
            setActivity((Activity) variable);
        }
        else if (4 == variableId) {
            setData((com.selverio.wallet.app.tally.module.records.RecordsDateTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.selverio.wallet.app.tally.module.records.RecordItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bits 0x1 and 0x2 are never tested in executeBindings, so changing vm or activity
            // runs a pass that updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setData(@Nullable com.selverio.wallet.app.tally.module.records.RecordsDateTitle Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.selverio.wallet.app.tally.module.records.RecordItemViewModel vm = mVm;
        // activity
        android.app.Activity activity = mActivity;
        // data
        com.selverio.wallet.app.tally.module.records.RecordsDateTitle data = mData;
        // data.getMonth()
        int dataMonth = 0;
        // data.getYear()
        int dataYear = 0;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // With null data the year and month stay 0, so the header is formatted from 0 and 0 and
        // does not throw.
        dataJavaLangObjectNull = (data) != (null);
        android.content.res.Resources tvMonthResources = tvMonth.getResources();
        java.lang.String tvMonthAndroidStringStringFormatDateYMDataBooleanTrueDataBooleanFalseDataGetYearTvMonthResourcesGetStringR_stringStringFormatDateYM = null;



        // 0xc covers a data change (0x4) or the initial pass (0x8).
        if((dirtyFlags & 0xcL) != 0) {



                if (dataJavaLangObjectNull) {
                    // read data.getMonth()
                    dataMonth = data.getMonth();
                    // read data.getYear()
                    dataYear = data.getYear();
                }
            // The year is the first argument and the month the second, filling the placeholders of
            // string_format_date_y_m.
            tvMonthAndroidStringStringFormatDateYMDataBooleanTrueDataBooleanFalseDataGetYearTvMonthResourcesGetStringR_stringStringFormatDateYM = tvMonthResources.getString(R.string.string_format_date_y_m, dataYear, dataMonth);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached once. It reads the fields when clicked, so it never needs
            // to be replaced.
            this.mboundView0.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonth, tvMonthAndroidStringStringFormatDateYMDataBooleanTrueDataBooleanFalseDataGetYearTvMonthResourcesGetStringR_stringStringFormatDateYM);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.selverio.wallet.app.tally.module.records.RecordItemViewModel vm = mVm;
        // activity
        android.app.Activity activity = mActivity;
        // data
        com.selverio.wallet.app.tally.module.records.RecordsDateTitle data = mData;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // The click is dropped when no view model is set. Activity and data are passed as they
        // are, including null.
        vmJavaLangObjectNull = (vm) != (null);



        if (vmJavaLangObjectNull) {




            vm.onItemDateTitleClick(activity, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): activity
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
