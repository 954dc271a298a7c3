/*
 * Connects RpcSettingActivity to its layout. It looks up the state layout, the list and the
 * refresh layout by ID into the activity's fields, and sends clicks on the btn view to onClick
 * through a debouncing listener. unbind clears those fields and the click listener, and throws
 * IllegalStateException if called a second time.
 */
package com.selverio.wallet.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

public class RpcSettingActivity_ViewBinding implements Unbinder {
    private RpcSettingActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View buttonView;

    @UiThread
    public RpcSettingActivity_ViewBinding(final RpcSettingActivity target, View source) {
        this.target = target;

        View view;
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Throws if the layout has no view with this ID; the description names the method in the
        // error.
        view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
        buttonView = view;
        // The debouncing listener drops clicks that follow too closely, so a double tap does not
        // run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RpcSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateLayout = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
