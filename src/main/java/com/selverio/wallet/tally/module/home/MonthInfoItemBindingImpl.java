/*
 * Binds the month summary item. It shows the view model's expense, income and remaining-budget
 * strings, toggles the selection of the hide-money view, sets fonts, and routes four click sources
 * to view-model handlers, passing the Activity to those that take one. The view model's four
 * ObservableFields are registered as local fields 0 to 3 during executeBindings, and their change
 * callbacks set bits 0x1, 0x2, 0x4 and 0x8 in mDirtyFlags. setVm sets 0x10, setActivity 0x40 and
 * invalidateAll 0x80. executeBindings snapshots and clears the flags, then rereads and applies
 * only the groups whose masks match; each field mask includes 0x10 and 0x80, so a new view model
 * or a full invalidate refreshes every group.
 */
package com.selverio.wallet.tally.module.home;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.selverio.wallet.R;
import com.selverio.wallet.app.tally.databinding.CommonBindAdapter;
import com.selverio.wallet.common.Font;

public class MonthInfoItemBindingImpl extends MonthInfoItemBinding implements com.selverio.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids are found by id into slots 6 to 9, while slots 0 to 5 come from
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvMonthExpenseLabel, 6);
        sViewsWithIds.put(R.id.tvMonthIncomeLabel, 7);
        sViewsWithIds.put(R.id.ivChart, 8);
        sViewsWithIds.put(R.id.tvChartTip, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView5;
    /**
     * Each relay carries a source id from 1 to 4, which _internalCallbackOnClick switches on to
     * pick the handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public MonthInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 5 are tagged views, and 6 to 9 are the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MonthInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four reserved observable slots match the four ObservableFields registered in
        // executeBindings.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags are cleared only on the tagged views; the four views found by id are left as they
        // are.
        this.tvMonthBudgetLeft.setTag(null);
        this.tvMonthBudgetLeftLabel.setTag(null);
        this.tvMonthExpense.setTag(null);
        this.tvMonthIncome.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.selverio.wallet.generated.callback.OnClickListener(this, 3);
        // Source ids: 1 is the root, 2 the budget label, 3 the budget value and 4 mboundView5, as
        // set by where executeBindings attaches each listener.
        mCallback43 = new com.selverio.wallet.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.selverio.wallet.generated.callback.OnClickListener(this, 4);
        mCallback44 = new com.selverio.wallet.generated.callback.OnClickListener(this, 2);
        // init flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone falls inside every mask in executeBindings (0x9f, 0x80, 0x91, 0x92,
                // 0x94 and 0x98), so the next pass rebuilds everything.
                mDirtyFlags = 0x80L;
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
        // Id 10 is vm, 4 is data and 3 is activity; any other id returns false.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.module.home.HomeMonthInfoViewModel) variable);
        }
        else if (4 == variableId) {
            setData((com.selverio.wallet.app.tally.module.home.model.HomeMonthModel) variable);
        }
        else if (3 == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selverio.wallet.app.tally.module.home.HomeMonthInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is part of every field mask, so a new view model makes the next pass fetch and
            // register all four fields from it again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.selverio.wallet.app.tally.module.home.model.HomeMonthModel Data) {
        this.mData = Data;
    }
    @Override
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x40 appears in no mask, so a new Activity redraws nothing; it matters only when
            // a click reads mActivity.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids 0 to 3 follow the updateRegistration calls in executeBindings, and
                // each id is registered with exactly the field type cast here.
                return onChangeVmHideMoney((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmBudgetLeftMoney((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIncomeMoney((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmExpenseMoney((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHideMoney(ObservableField<java.lang.Boolean> VmHideMoney, int fieldId) {
        // Field id 0 marks bit 0x1, which only the hideMoney group (mask 0x91) tests; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A budget-left change sets 0x2, tested only by the 0x92 group.
     */
    private boolean onChangeVmBudgetLeftMoney(ObservableField<java.lang.String> VmBudgetLeftMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * An income change sets 0x4, tested only by the 0x94 group.
     */
    private boolean onChangeVmIncomeMoney(ObservableField<java.lang.String> VmIncomeMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * An expense change sets 0x8, tested only by the 0x98 group.
     */
    private boolean onChangeVmExpenseMoney(ObservableField<java.lang.String> VmExpenseMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so any change that arrives mid-pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selverio.wallet.app.tally.module.home.HomeMonthInfoViewModel vm = mVm;
        android.app.Activity activity = mActivity;
        java.lang.String vmExpenseMoneyGet = null;
        java.lang.String vmIncomeMoneyGet = null;
        java.lang.Boolean vmHideMoneyGetBooleanValueVmHideMoneyGetBooleanValue = null;
        boolean vmHideMoneyGet = false;
        ObservableField<java.lang.String> vmExpenseMoney = null;
        ObservableField<java.lang.String> vmIncomeMoney = null;
        java.lang.String vmBudgetLeftMoneyGet = null;
        ObservableField<java.lang.String> vmBudgetLeftMoney = null;
        ObservableField<java.lang.Boolean> vmHideMoney = null;

        // 0x9f is the union of the four group masks; the activity bit 0x40 is left out because no
        // view depends on it.
        if ((dirtyFlags & 0x9fL) != 0) {


            // For example, a hideMoney change sets 0x1. Since 0x1 & 0x91 is nonzero while 0x1 &
            // 0x92, 0x94 and 0x98 are all zero, only this group reruns.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (vm != null) {
                        // read vm.hideMoney
                        vmHideMoney = vm.getHideMoney();
                    }
                    // Registering as local id 0 routes later changes of this field to
                    // onChangeVmHideMoney.
                    updateRegistration(0, vmHideMoney);


                    if (vmHideMoney != null) {
                        // read vm.hideMoney.get()
                        vmHideMoneyGet = ViewDataBinding.safeUnbox(vmHideMoney.get());
                    }
                    // read !(vm.hideMoney.get())
                    vmHideMoneyGetBooleanValueVmHideMoneyGetBooleanValue = !(vmHideMoneyGet);
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (vm != null) {
                        // read vm.budgetLeftMoney
                        vmBudgetLeftMoney = vm.getBudgetLeftMoney();
                    }
                    // Local id 1; with a null view model or field, the text stays null.
                    updateRegistration(1, vmBudgetLeftMoney);


                    if (vmBudgetLeftMoney != null) {
                        // read vm.budgetLeftMoney.get()
                        vmBudgetLeftMoneyGet = vmBudgetLeftMoney.get();
                    }
            }
            if ((dirtyFlags & 0x94L) != 0) {

                    if (vm != null) {
                        // read vm.incomeMoney
                        vmIncomeMoney = vm.getIncomeMoney();
                    }
                    // Local id 2, handled by onChangeVmIncomeMoney.
                    updateRegistration(2, vmIncomeMoney);


                    if (vmIncomeMoney != null) {
                        // read vm.incomeMoney.get()
                        vmIncomeMoneyGet = vmIncomeMoney.get();
                    }
            }
            if ((dirtyFlags & 0x98L) != 0) {

                    if (vm != null) {
                        // read vm.expenseMoney
                        vmExpenseMoney = vm.getExpenseMoney();
                    }
                    // Local id 3, handled by onChangeVmExpenseMoney.
                    updateRegistration(3, vmExpenseMoney);


                    if (vmExpenseMoney != null) {
                        // read vm.expenseMoney.get()
                        vmExpenseMoneyGet = vmExpenseMoney.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners and fonts do not depend on any variable, so they are set only on a full
            // invalidate.
            this.mboundView0.setOnClickListener(mCallback43);
            this.mboundView5.setOnClickListener(mCallback46);
            // Budget and income use the medium face, and expense uses the bold one.
            CommonBindAdapter.setTypeFace(this.tvMonthBudgetLeft, Font.QUICKSAND_MEDIUM);
            this.tvMonthBudgetLeft.setOnClickListener(mCallback45);
            this.tvMonthBudgetLeftLabel.setOnClickListener(mCallback44);
            CommonBindAdapter.setTypeFace(this.tvMonthExpense, Font.QUICKSAND_BOLD);
            CommonBindAdapter.setTypeFace(this.tvMonthIncome, Font.QUICKSAND_MEDIUM);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The selection shows the inverse of hideMoney: true, meaning hidden, gives false.
            CommonBindAdapter.setViewSelect(this.mboundView5, ViewDataBinding.safeUnbox(vmHideMoneyGetBooleanValueVmHideMoneyGetBooleanValue));
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // Each text is set only when its own bit, 0x10 or 0x80 is present, so one field's
            // change leaves the other texts alone.
            TextViewBindingAdapter.setText(this.tvMonthBudgetLeft, vmBudgetLeftMoneyGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            TextViewBindingAdapter.setText(this.tvMonthExpense, vmExpenseMoneyGet);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            TextViewBindingAdapter.setText(this.tvMonthIncome, vmIncomeMoneyGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.selverio.wallet.app.tally.module.home.HomeMonthInfoViewModel vm = mVm;
        // activity
        android.app.Activity activity = mActivity;



        // The view model and Activity are copied to locals before dispatch. Each case does nothing
        // when no view model is set, while a null Activity is still passed through.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Source id 1, a tap on the root view.
                    vm.onMonthInfoClick(activity);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Ids 2 and 3, the budget label and the budget value, both call
                    // onBudgetMoneyClick, so a tap on either behaves the same.
                    vm.onBudgetMoneyClick(activity);
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onBudgetMoneyClick(activity);
                }
                break;
            }
            case 4: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Id 4 is a tap on mboundView5, the view whose selection mirrors the inverse
                    // of hideMoney; this handler takes no Activity.
                    vm.onShowOrHideMoneyClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
