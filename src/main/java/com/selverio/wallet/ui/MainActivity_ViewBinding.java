/*
 * Connects MainActivity's viewpager and bottomNavigationView fields to the views with matching ids
 * inside the given source view, failing if a view is missing or of the wrong type, and sets both
 * fields back to null on unbind.
 */
package com.selverio.wallet.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selverio.wallet.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;
	
	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
		target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// Unbinding twice throws, because the first call clears the stored target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.viewpager = null;
		target.bottomNavigationView = null;
	}
}
