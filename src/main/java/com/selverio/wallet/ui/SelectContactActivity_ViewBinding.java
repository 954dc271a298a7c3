/*
 * Binds SelectContactActivity's list and side bar to their views by ID, failing if either view is
 * missing or of another type. unbind sets both fields to null.
 */
package com.selverio.wallet.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.SideBar;

public class SelectContactActivity_ViewBinding implements Unbinder {
    private SelectContactActivity target;

    @UiThread
    public SelectContactActivity_ViewBinding(SelectContactActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectContactActivity target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.sideBar = null;
    }
}
