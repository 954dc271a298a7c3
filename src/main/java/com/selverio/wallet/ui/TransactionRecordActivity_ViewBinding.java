/*
 * Binds the record screen's right-hand area, tab bar and pager by id, and loads the transaction
 * type names from the source view's context resources into the activity. Unbind clears only the
 * three views; the string array stays on the activity because it holds no view reference.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selverio.wallet.R;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  private TransactionRecordActivity target;

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    this.target = target;

    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    Context context = source.getContext();
    // Read through the source view's context, so the names come from that context's resources,
    // including their localized values.
    target.transactionTypes = context.getResources().getStringArray(R.array.transaction_types);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRight = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
