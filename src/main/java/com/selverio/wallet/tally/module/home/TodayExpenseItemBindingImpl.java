/*
 * Implements the today-expense row binding for a root FrameLayout and one TextView. It records
 * pending work in the bit mask mDirtyFlags: bit 0x4 is data and bit 0x8 is the one-time initial
 * pass. setData sets its bit and calls requestRebind. setVm and setActivity only store their
 * value. executeBindings copies and clears the mask under a lock. It then reformats the text when
 * bit 0x4 or 0x8 is set, and it sets the typeface only when 0x8 is set. The constructor's
 * invalidateAll makes the first pass apply both.
 */
package com.selverio.wallet.tally.module.home;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selverio.wallet.R;

public class TodayExpenseItemBindingImpl extends TodayExpenseItemBinding {

    /**
     * The value is null because the layout has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The value is null because no view with only an id needs mapping, so the two bound views are
     * the only slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public TodayExpenseItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 slots: slot 0 holds the root FrameLayout and slot 1
        // holds the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TodayExpenseItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 observable fields means no field listeners are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Setting the tag to null clears the tag the layout used to find this view, so later code
        // sees the view as untagged.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this replaces the all-ones mask with 0x8 and
        // the first pass does the full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet the text block still runs because 0x8 & 0xc is 0x8, which
                // is not 0.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or invalidateAll, counts as a bind still waiting
            // to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches one variable: 10 is vm, 3 is activity and 4 is data. An unknown id
        // leaves the state unchanged and returns false.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.module.home.HomeViewModel) variable);
        }
        else if (3 == variableId) {
            setActivity((Activity) variable);
        }
        else if (4 == variableId) {
            setData((com.selverio.wallet.app.tally.module.home.model.HomeTodayDayRecordsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit is set and no rebind is requested, so a new vm has no effect on the drawn row.
     */
    public void setVm(@Nullable com.selverio.wallet.app.tally.module.home.HomeViewModel Vm) {
        this.mVm = Vm;
    }
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
    }
    public void setData(@Nullable com.selverio.wallet.app.tally.module.home.model.HomeTodayDayRecordsModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 falls within the 0xc mask that executeBindings tests, so the next pass
            // reformats the text.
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
        // The mask is copied and cleared under the lock. A setter that runs during binding
        // therefore marks a fresh bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        com.selverio.wallet.app.tally.module.home.model.HomeTodayDayRecordsModel data = mData;
        // data.getDisplayIncomeAmount()
        java.lang.String dataDisplayIncomeAmount = null;
        // data.getDisplayExpenseAmount()
        java.lang.String dataDisplayExpenseAmount = null;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // The null check lets a row with no data still bind: both amounts stay null and go into
        // the format as null.
        dataJavaLangObjectNull = (data) != (null);
        android.content.res.Resources boundViewMboundView1Resources = mboundView1.getResources();
        java.lang.String mboundView1AndroidStringTallyModuleHomeRecent3dayTipIncomeAmountExpenseAmount = null;



        // 0xc is bit 0x4 (data) and bit 0x8 (initial pass) combined.
        if((dirtyFlags & 0xcL) != 0) {



                if (dataJavaLangObjectNull) {
                    // read data.getDisplayIncomeAmount()
                    dataDisplayIncomeAmount = data.getDisplayIncomeAmount();
                    // read data.getDisplayExpenseAmount()
                    dataDisplayExpenseAmount = data.getDisplayExpenseAmount();
                }
            // The expense amount is the first format argument and the income amount the second,
            // matching the placeholders of the tally_module_home_recent3day_tip string.
            mboundView1AndroidStringTallyModuleHomeRecent3dayTipIncomeAmountExpenseAmount = boundViewMboundView1Resources.getString(R.string.tally_module_home_recent3day_tip, dataDisplayExpenseAmount, dataDisplayIncomeAmount);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The typeface depends on no variable, so it is applied only on the initial pass.
            com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setTypeFace(this.mboundView1, com.selverio.wallet.common.Font.QUICKSAND_BOLD);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The text computed above is applied under the same 0xc condition that built it, so an
            // unrelated pass never sets a null string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringTallyModuleHomeRecent3dayTipIncomeAmountExpenseAmount);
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
