package com.selverio.wallet.tally.module.detail;

import android.app.Activity;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.databinding.CommonBindAdapter;
import com.selverio.wallet.app.tally.module.detail.RecordData;
import com.selverio.wallet.app.tally.module.detail.RecordDetailViewModel;
import com.selverio.wallet.common.Font;
import com.selverio.wallet.generated.callback.OnClickListener;

public class RecordDetailActivityBindingImpl extends RecordDetailActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expression get slots 8 to 11 in the array that mapBindings
        // fills; the bound views take slots 0 to 7.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tvNoteLabel, 9);
        sViewsWithIds.put(R.id.tvTimeLabel, 10);
        sViewsWithIds.put(R.id.ivBottomShadow, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback20;

    public RecordDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 12 slots; the private constructor then casts
        // each slot by its fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecordDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (View) bindings[11]
            , (FrameLayout) bindings[1]
            , (Toolbar) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            );
        // Clearing the tags that data binding puts on bound views stops them from being matched
        // again as binding markers.
        this.btnModify.setTag(null);
        this.ivCategoryIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCategoryName.setTag(null);
        this.tvNote.setTag(null);
        this.tvRecordAmount.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 1);
        // Puts the mask at 0x8, so the first executeBindings does the one-time setup and also
        // reads the record data, because 0x8 is part of the 0xa test.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the field's initial all-ones value and any earlier bits with
                // just the setup bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits set by a setter since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged: 10 for vm, 4 for
        // data and 3 for activity. Any other id leaves everything unchanged and returns false.
        if (10 == variableId) {
            setVm((RecordDetailViewModel) variable);
        }
        else if (4 == variableId) {
            setData((RecordData) variable);
        }
        else if (3 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable RecordDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is not tested anywhere in executeBindings, so a new view model changes no
            // view; the click handler picks it up when it reads mVm.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setData(@Nullable RecordData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2, together with the setup bit 0x8, makes up the 0xa mask that refreshes every
            // data-driven view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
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
        // No observable fields are watched (the local field count passed to super is 0), so no
        // field change can make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets a fresh
        // bit and starts a later pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordDetailViewModel vm = mVm;
        String dataCategoryIcon = null;
        String dataTime = null;
        String dataDesc = null;
        boolean dataDescIsEmpty = false;
        Activity activity = mActivity;
        String dataCategoryName = null;
        Drawable dataIsExpenseTypeResDataTypeInt0 = null;
        int dataType = 0;
        boolean dataIsExpenseType = false;
        RecordData data = mData;
        String dataAmount = null;

        // Example: after setActivity alone the mask is 0x4, 0x4 & 0xa is 0, and no view is
        // touched; after setData it is 0x2 and this block runs.
        if ((dirtyFlags & 0xaL) != 0) {



                // With null data every field stays null and the type stays 0, so the views are
                // cleared and the expense background is chosen.
                if (data != null) {
                    // read data.categoryIcon
                    dataCategoryIcon = data.getCategoryIcon();
                    // read data.time
                    dataTime = data.getTime();
                    // read data.desc
                    dataDesc = data.getDesc();
                    // read data.categoryName
                    dataCategoryName = data.getCategoryName();
                    // read data.type
                    dataType = data.getType();
                    // read data.amount
                    dataAmount = data.getAmount();
                }


                // read TextUtils.isEmpty(data.desc)
                dataDescIsEmpty = TextUtils.isEmpty(dataDesc);
                // read data.type == 0
                dataIsExpenseType = (dataType) == (0);
            if((dirtyFlags & 0xaL) != 0) {
                if(dataDescIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(dataIsExpenseType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.type == 0 ? @drawable/bg_category_expense : @drawable/bg_category_income
                dataIsExpenseTypeResDataTypeInt0 = dataIsExpenseType ? getDrawableFromResource(ivCategoryIcon, R.drawable.bg_category_expense) : getDrawableFromResource(ivCategoryIcon, R.drawable.bg_category_income);
        }

            // read TextUtils.isEmpty(data.desc) ? "--" : data.desc
            dataDesc = ((dataDescIsEmpty) ? ("--") : (dataDesc));

        // Only invalidateAll sets 0x8, so the click listener, selected states and amount typeface
        // are applied once per invalidation, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnModify.setOnClickListener(mCallback20);
            CommonBindAdapter.setViewSelect(this.ivCategoryIcon, true);
            CommonBindAdapter.setViewSelect(this.mboundView2, true);
            CommonBindAdapter.setTypeFace(this.tvRecordAmount, Font.QUICKSAND_MEDIUM);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapter.setBackground(this.ivCategoryIcon, dataIsExpenseTypeResDataTypeInt0);
            CommonBindAdapter.setCategoryIcon(this.mboundView2, dataCategoryIcon);
            TextViewBindingAdapter.setText(this.tvCategoryName, dataCategoryName);
            // An empty or null description shows as "--", so the note row never appears blank.
            TextViewBindingAdapter.setText(this.tvNote, dataDesc);
            TextViewBindingAdapter.setText(this.tvRecordAmount, dataAmount);
            TextViewBindingAdapter.setText(this.tvTime, dataTime);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        RecordDetailViewModel vm = mVm;
        // activity
        Activity activity = mActivity;



        vmJavaLangObjectNull = (vm) != (null);
        // With no view model set the click does nothing; the activity is passed even when it is
        // null.
        if (vmJavaLangObjectNull) {


            vm.onUpdateClick(activity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): data
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
        flag 4 (0x10L): data.type != 0
        flag 5 (0x20L): data.type == 0
        flag 6 (0x40L): !TextUtils.isEmpty(data.desc)
        flag 7 (0x80L): TextUtils.isEmpty(data.desc)
    flag mapping end*/
}
