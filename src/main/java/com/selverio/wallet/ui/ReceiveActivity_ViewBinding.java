/*
 * Binds the receive screen's eight views to the activity's fields and sends clicks on three of
 * them to its onClick, and unbind undoes all of it. tv_coin_name and tv_address are both fields
 * and click sources, and rl_wallet_select is only a click source with no field. The three clicked
 * views are kept so unbind can remove their listeners. Unbind may run once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.CircleImageView;

public class ReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReceiveActivity target;

  /**
   * Kept only so unbind can remove the listener from each clicked view.
   */
  private View viewCoinName;

  private View viewAddress;

  private View viewWalletSelect;

  @UiThread
  public ReceiveActivity_ViewBinding(final ReceiveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so the
    // layout must match these classes.
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    // Looked up once, then cast for the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_coin_name, "field 'tvCoinName' and method 'onClick'");
    target.tvCoinName = Utils.castView(view, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    viewCoinName = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvWalletName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Only a click target, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.rl_wallet_select, "method 'onClick'");
    viewWalletSelect = view;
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
    ReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws at the check above.
    this.target = null;

    target.clContent = null;
    target.rlRight = null;
    target.tvCoinName = null;
    target.tvWalletName = null;
    target.ivLogo = null;
    target.ivQr = null;
    target.tvAddress = null;
    target.tvDesc = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewCoinName.setOnClickListener(null);
    viewCoinName = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewWalletSelect.setOnClickListener(null);
    viewWalletSelect = null;
  }
}
