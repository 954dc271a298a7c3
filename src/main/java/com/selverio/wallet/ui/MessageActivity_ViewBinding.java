/*
 * Connects MessageActivity's stateLayout and recyclerView fields to the views with matching ids
 * inside the given source view, failing if a view is missing or of the wrong type, and sets both
 * fields back to null on unbind.
 */
package com.selverio.wallet.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

public class MessageActivity_ViewBinding implements Unbinder {
	private MessageActivity target;
	
	@UiThread
	public MessageActivity_ViewBinding(MessageActivity target, View source) {
		this.target = target;
		target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MessageActivity target = this.target;
		// Unbinding twice throws, because the first call clears the stored target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.stateLayout = null;
		target.recyclerView = null;
	}
}
