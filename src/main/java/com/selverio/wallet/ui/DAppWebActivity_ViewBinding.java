/*
 * Binds the title, the Web3View, the wallet label and the progress bar into DAppWebActivity's
 * fields. It sends taps on tv_wallet, rl_more and rl_back to the activity's onClick. The clickable
 * views are stored here so that unbind can remove their listeners after clearing the fields.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.web3.Web3View;

public class DAppWebActivity_ViewBinding implements Unbinder {
  private DAppWebActivity target;

  private View viewWallet;

  private View viewRefresh;

  private View viewDelete;

  @UiThread
  public DAppWebActivity_ViewBinding(final DAppWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.web3 = Utils.findRequiredViewAsType(source, R.id.web3, "field 'web3'", Web3View.class);
    // tv_wallet serves as both a field and a click target. It is found once, then cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onClick'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // progressBar is bound as a field only and gets no listener.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // rl_more and rl_back are click targets only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onClick'");
    // viewRefresh holds the rl_more view, which is the one unbind later detaches under that name.
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // viewDelete holds the rl_back view.
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DAppWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of acting on fields that are
    // already cleared.
    this.target = null;

    target.tvTitle = null;
    target.web3 = null;
    target.tvWallet = null;
    target.progressBar = null;

    // Each listener is an anonymous class that captures the activity. Detaching it stops the views
    // from keeping the activity reachable.
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
