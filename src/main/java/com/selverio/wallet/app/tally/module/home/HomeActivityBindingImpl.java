/*
 * Concrete binding for the home screen. Construction maps the layout's views into a slot array,
 * passes them to the parent, and creates two click listeners. It then calls invalidateAll, so the
 * first executeBindings pass attaches those listeners. Setters record the view model and activity
 * and set dirty bits. executeBindings reads and clears the bits under a lock. Clicks come back
 * through _internalCallbackOnClick, which forwards them to the current view model together with
 * the current activity.
 */
package com.selverio.wallet.app.tally.module.home;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selverio.wallet.R;
import com.selverio.wallet.generated.callback.OnClickListener;

public class HomeActivityBindingImpl extends HomeActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 7 of the bindings array. Slots 0 to 2 are not in this table:
        // they hold the root and the two clickable views, whose tags are cleared after
        // construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.ivAddNewRecord, 6);
        sViewsWithIds.put(R.id.tvAddNewRecord, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public HomeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the two clickable views, and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (TwinklingRefreshLayout) bindings[4]
            , (Toolbar) bindings[3]
            , (TextView) bindings[7]
            );
        this.btnAddRecord.setTag(null);
        this.ivBottomMenu.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit executeBindings tests, so setting it makes the next pass
                // attach both click listeners.
                mDirtyFlags = 0x4L;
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
        // 10 and 3 are the ids the setters also pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (10 == variableId) {
            setVm((com.selverio.wallet.app.tally.module.home.HomeViewModel) variable);
        }
        else if (3 == variableId) {
            setActivity((FragmentActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.selverio.wallet.app.tally.module.home.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The bit is recorded and a rebind requested, but no view reads vm during binding; the
            // click handler reads mVm when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable FragmentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits for the next rebind instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selverio.wallet.app.tally.module.home.HomeViewModel vm = mVm;
        FragmentActivity activity = mActivity;
        // For example, after setVm alone the flags are 0x1, so this test fails and the listeners
        // are not attached again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAddRecord.setOnClickListener(mCallback18);
            this.ivBottomMenu.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both branches read mVm and mActivity at click time. A null view model drops the click,
        // while a null activity is passed on unchanged.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.selverio.wallet.app.tally.module.home.HomeViewModel vm = mVm;
                // activity
                FragmentActivity activity = mActivity;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onAddNewRecordClick(activity);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                FragmentActivity activity = mActivity;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.selverio.wallet.app.tally.module.home.HomeViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onBottomMenuClick(activity);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
