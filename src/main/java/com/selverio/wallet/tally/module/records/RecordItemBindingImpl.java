/*
 * Binds one record list item's card to a Record, a RecordItemViewModel and an Activity through
 * Android data binding. Each setter stores its value, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later copies and clears those bits and pushes into the views only the
 * values whose bits are set. The first pass, marked by bit 0x8, also attaches the click and
 * long-click callbacks, the amount font and the icon selection state. Taps come back through the
 * callback objects into the two _internalCallback methods, which hand the tapped view, activity
 * and record to the view model.
 */
package com.selverio.wallet.tally.module.records;

import android.app.Activity;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.databinding.CommonBindAdapter;
import com.selverio.wallet.app.tally.module.records.RecordItemViewModel;
import com.selverio.wallet.app.tally.persistence.model.Record;
import com.selverio.wallet.common.Font;
import com.selverio.wallet.generated.callback.OnClickListener;
import com.selverio.wallet.generated.callback.OnLongClickListener;

public class RecordItemBindingImpl extends RecordItemBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener, com.selverio.wallet.generated.callback.OnLongClickListener.Listener {

    /**
     * Both are null, so mapBindings has no included layouts or id-only views to resolve beyond the
     * seven bound views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnLongClickListener mCallback41;

    public RecordItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven-slot array comes back indexed as the private constructor casts it: 0 is the
        // root card, 1 the icon frame, 2 the icon, 3 the category name, 4 the description, 5 the
        // amount and 6 the time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecordItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the number of locally observed fields, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The tags that were used to find the views are cleared once the views are held in fields,
        // and setRootTag then tags the root with this binding.
        this.cardView.setTag(null);
        this.etAmount.setTag(null);
        this.ivCategoryIcon.setTag(null);
        this.lyCategoryIcon.setTag(null);
        this.tvCategoryName.setTag(null);
        this.tvRecordDec.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.selverio.wallet.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but both masks used in executeBindings (0xb and 0xa)
                // contain 0x8, so the first pass refreshes every view.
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
        // The ids checked here are the same ones the setters pass to notifyPropertyChanged; any
        // other id leaves the binding unchanged and returns false.
        if (10 == variableId) {
            setVm((RecordItemViewModel) variable);
        }
        else if (4 == variableId) {
            setData((Record) variable);
        }
        else if (3 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable RecordItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable Record Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable lyCategoryIconBackground = null;
        java.lang.String dataCategoryName = null;
        java.lang.String dataCategoryIcon = null;
        int dataRecordType = 0;
        com.selverio.wallet.app.tally.module.records.RecordItemViewModel vm = mVm;
        long dataTimeGetTime = 0;
        com.selverio.wallet.app.tally.persistence.model.Record data = mData;
        java.lang.String vmFormatMoney = null;
        boolean dataRecordDescEmpty = false;
        java.lang.String dataRecordDesc = null;
        boolean dataRecordTypeExpense = false;
        int tvRecordDecVisibility = 0;

        // Example: after only setVm, the flags are 0x1. 0x1 & 0xb is nonzero, so this block runs,
        // but 0x1 & 0xa is zero, so the record is not read again and only the amount is
        // re-formatted.
        if ((dirtyFlags & 0xbL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                // With null data the defaults stay: time 0, null strings and type 0. The card then
                // shows the expense background and hides the description.
                if(data != null) {
                    // read data.time
                    dataTimeGetTime = data.getTime();
                    // read data.desc
                    dataRecordDesc = data.getDesc();
                    // read data.categoryName
                    dataCategoryName = data.getCategoryName();
                    // read data.categoryIcon
                    dataCategoryIcon = data.getCategoryIcon();
                    // read data.type
                    dataRecordType = data.getType();
                }
                // read TextUtils.isEmpty(data.desc)
                dataRecordDescEmpty = android.text.TextUtils.isEmpty(dataRecordDesc);
                // read data.type == 0 (expense)
                dataRecordTypeExpense = dataRecordType == 0;
                // These branches mark the chosen visibility and background in the local copy only,
                // following the flag mapping at the end of the class.
                if((dirtyFlags & 0xaL) != 0) {
                    if(dataRecordDescEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(dataRecordTypeExpense) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read TextUtils.isEmpty(data.desc) ? View.GONE : View.VISIBLE
                tvRecordDecVisibility = dataRecordDescEmpty ? View.GONE : View.VISIBLE;
                // read data.type == 0 ? @drawable/bg_category_expense : @drawable/bg_category_income
                lyCategoryIconBackground = getDrawableFromResource(this.lyCategoryIcon, dataRecordTypeExpense ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
            }

            // formatMoney receives data even when it is null; with no view model the amount text
            // is set to null.
            if (vm != null) {
                // read vm.formatMoney(data)
                vmFormatMoney = vm.formatMoney(data);
            }
        }
        // This block runs only on the first pass or after invalidateAll. Listeners, font and
        // selection do not depend on any variable.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(mCallback40);
            this.cardView.setOnLongClickListener(mCallback41);
            com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setTypeFace(this.etAmount, com.selverio.wallet.common.Font.QUICKSAND_BOLD);
            com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setViewSelect(this.lyCategoryIcon, true);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The amount is refreshed whenever the view model, the record or the initial flag
            // changed, because its value depends on both variables.
            TextViewBindingAdapter.setText(this.etAmount, vmFormatMoney);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setCategoryIcon(this.ivCategoryIcon, dataCategoryIcon);
            ViewBindingAdapter.setBackground(this.lyCategoryIcon, lyCategoryIconBackground);
            TextViewBindingAdapter.setText(this.tvCategoryName, dataCategoryName);
            TextViewBindingAdapter.setText(this.tvRecordDec, dataRecordDesc);
            this.tvRecordDec.setVisibility(tvRecordDecVisibility);
            // When data is null, time 0 is passed, so whatever setDisplayTimeText shows for 0
            // appears.
            com.selverio.wallet.app.tally.databinding.CommonBindAdapter.setDisplayTimeText(this.tvTime, dataTimeGetTime);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.selverio.wallet.app.tally.module.records.RecordItemViewModel vm = mVm;
        // activity
        android.app.Activity activity = mActivity;
        // data
        com.selverio.wallet.app.tally.persistence.model.Record data = mData;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The fields are read at tap time, so a recycled item reports the record it is bound to
        // now; without a view model the tap does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onItemClick(callbackArg_0, activity, data);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.selverio.wallet.app.tally.module.records.RecordItemViewModel vm = mVm;
        // activity
        android.app.Activity activity = mActivity;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // data
        com.selverio.wallet.app.tally.persistence.model.Record data = mData;
        // vm.onItemLongClick(view, activity, data)
        boolean vmOnItemLongClickViewActivityData = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            // Without a view model this returns false, so the long press is reported as not
            // handled.
            vmOnItemLongClickViewActivityData = vm.onItemLongClick(callbackArg_0, activity, data);
        }
        return vmOnItemLongClickViewActivityData;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): data
        flag 2 (0x4L): activity
        flag 3 (0x8L): initial binding
        flag 4 (0x10L): data.desc not empty, View.VISIBLE
        flag 5 (0x20L): data.desc empty, View.GONE
        flag 6 (0x40L): data.type != 0, @drawable/bg_category_income
        flag 7 (0x80L): data.type == 0, @drawable/bg_category_expense
    flag mapping end*/
}
