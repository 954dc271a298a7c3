/*
 * Binds one category row of the chart list. Name, icon, percentage and a background chosen by
 * category type come from data, and vm formats the amount text from data. A divider shows or hides
 * according to showDivider, and a click on the whole row hands the current data to vm. Each setter
 * stores a value, sets dirty bit 0x1 (vm), 0x2 (data) or 0x4 (showDivider) and schedules a rebind,
 * while 0x8 asks for a full refresh. executeBindings snapshots and clears the bits under the lock,
 * computes only the values whose inputs changed, then applies them.
 */
package com.selverio.wallet.module.chart;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.databinding.CommonBindAdapter;
import com.selverio.wallet.app.tally.module.chart.TallyChartViewModel;
import com.selverio.wallet.app.tally.module.chart.data.CategoryData;
import com.selverio.wallet.common.Font;
import com.selverio.wallet.generated.callback.OnClickListener;

public class ItemCategoryDataBindingImpl extends ItemCategoryDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivArrow has an id but no binding expression, so it is located by id and placed in slot
        // 7; the other bound views are located through their layout tags.
        sViewsWithIds.put(R.id.ivArrow, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final View mboundView6;
    @Nullable
    private final View.OnClickListener mCallback16;

    public ItemCategoryDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots hold the root, the icon frame, the icon image, the name, percent and amount
        // texts, the divider view and the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCategoryDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[7]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.lyCategoryIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCategoryExpenseTotal.setTag(null);
        this.tvCategoryName.setTag(null);
        this.tvCategoryPercent.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it since the row root
        // is the only click target.
        mCallback16 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask tested in executeBindings (0xb, 0xa, 0xc and 0x8), so
                // the next pass rebinds everything, including the one-time selection, typeface and
                // click setup.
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
            setVm((TallyChartViewModel) variable);
        }
        else if (4 == variableId) {
            setData((CategoryData) variable);
        }
        else if (8 == variableId) {
            // The cast to boolean unboxes, so a null value for id 8 throws NullPointerException.
            setShowDivider((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable TallyChartViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable CategoryData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever needs
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass leave its bit for
            // the next one.
            mDirtyFlags = 0;
        }
        TallyChartViewModel vm = mVm;
        Drawable categoryIconBackground = null;
        String dataCategoryIconName = null;
        String dataPercentRateString = null;
        CategoryData data = mData;
        int dataType = 0;
        boolean dataTypeInt0 = false;
        String stringFormatStringDataPercentRateString = null;
        String dataCategoryName = null;
        int showDividerViewVISIBLEViewGONE = 0;
        boolean showDivider = mShowDivider;
        String vmFormatCategoryDataAmountVmData = null;

        // 0xb covers vm, data and full refresh; the amount text depends on both vm and data.
        if ((dirtyFlags & 0xbL) != 0) {
            // 0xa covers data and full refresh, so a vm-only change keeps the previous icon, name,
            // percent and background.
            if ((dirtyFlags & 0xaL) != 0) {
                if (data != null) {
                    dataCategoryIconName = data.getCategoryIconName();
                    dataPercentRateString = data.getPercentRateString();
                    dataCategoryName = data.getCategoryName();
                    dataType = data.getType();
                }
                // A percent string of "12.5" becomes the text "12.5%".
                stringFormatStringDataPercentRateString = dataPercentRateString + "%";
                // type 0 is an expense category, anything else an income one
                dataTypeInt0 = dataType == 0;
                if ((dirtyFlags & 0xaL) != 0) {
                    // Only the local copy records the chosen branch, as 0x80 or 0x40 per the flag
                    // mapping below; mDirtyFlags is not touched.
                    dirtyFlags |= dataTypeInt0 ? 0x80L : 0x40L;
                }
                // A null data leaves dataType at 0, so the expense background is used.
                categoryIconBackground = getDrawableFromResource(this.lyCategoryIcon,
                        dataTypeInt0 ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
            }
            // Without a vm the amount stays null, and the amount text view is cleared further
            // down.
            if (vm != null) {
                vmFormatCategoryDataAmountVmData = vm.formatCategoryDataAmount(data);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= showDivider ? 0x20L : 0x10L;
            }
            // True shows the divider; false uses GONE, so the divider takes no space in the
            // layout.
            showDividerViewVISIBLEViewGONE = showDivider ? View.VISIBLE : View.GONE;
        }
        // These calls read no variable, so they run only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            CommonBindAdapter.setViewSelect(this.lyCategoryIcon, true);
            this.mboundView0.setOnClickListener(mCallback16);
            CommonBindAdapter.setTypeFace(this.tvCategoryExpenseTotal, Font.QUICKSAND_MEDIUM);
            CommonBindAdapter.setTypeFace(this.tvCategoryPercent, Font.QUICKSAND_MEDIUM);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setBackground(this.lyCategoryIcon, categoryIconBackground);
            CommonBindAdapter.setCategoryIcon(this.mboundView2, dataCategoryIconName);
            TextViewBindingAdapter.setText(this.tvCategoryName, dataCategoryName);
            TextViewBindingAdapter.setText(this.tvCategoryPercent, stringFormatStringDataPercentRateString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView6.setVisibility(showDividerViewVISIBLEViewGONE);
        }
        // The amount is reapplied on a vm change as well as a data change, because both feed
        // formatCategoryDataAmount.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.tvCategoryExpenseTotal, vmFormatCategoryDataAmountVmData);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        TallyChartViewModel vm = mVm;
        CategoryData data = mData;
        boolean vmJavaLangObjectNull = false;

        // Both fields are read at click time, so the data bound at that moment is passed; without
        // a vm the click is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onCategoryDataItemClick(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): data
        flag 2 (0x4L): showDivider
        flag 3 (0x8L): null
        flag 4 (0x10L): showDivider ? View.VISIBLE : View.GONE == false
        flag 5 (0x20L): showDivider ? View.VISIBLE : View.GONE == true
        flag 6 (0x40L): data.type == 0 == false
        flag 7 (0x80L): data.type == 0 == true
    flag mapping end*/
}
