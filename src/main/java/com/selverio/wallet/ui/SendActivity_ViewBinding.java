/*
 * Binds the views of SendActivity when constructed: each required view is looked up by id in the
 * source tree and cast to its field's type, and six of them get a debouncing click listener that
 * forwards every tap to the single target.onClick(View), which must tell them apart by id.
 * unbind() reverses this by nulling the fourteen target fields and detaching and dropping the six
 * listener views. The target reference is the shared state; unbind clears it first, so a second
 * call throws IllegalStateException instead of touching the views again.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.EditText;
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

public class SendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its already-cleared marker.
   */
  private SendActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the same View object is also stored in
   * target.ivRight.
   */
  private View ivRightView;

  private View tvCoinNameView;

  private View ivContactView;

  private View clWalletSelectView;

  /**
   * Holds the btn_send view, kept only so unbind() can detach its listener.
   */
  private View confirmView;

  /**
   * Holds the btn_free view, kept only so unbind() can detach its listener.
   */
  private View cancelView;

  @UiThread
  public SendActivity_ViewBinding(final SendActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is what findRequiredViewAsType reports if the id is missing from
    // source or has another type, so a layout mismatch fails here rather than as a null field
    // later.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    // Views that are both fields and click targets are looked up once and then cast, so the field
    // and the listener refer to the same View.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_name, "field 'tvCoinName' and method 'onClick'");
    target.tvCoinName = Utils.castView(view, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    tvCoinNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvWalletName'", TextView.class);
    target.etTo = Utils.findRequiredViewAsType(source, R.id.et_to, "field 'etTo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onClick'");
    target.ivContact = Utils.castView(view, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    ivContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    target.tvCurrencyValue = Utils.findRequiredViewAsType(source, R.id.tv_currency_value, "field 'tvCurrencyValue'", TextView.class);
    target.tvAvailableValue = Utils.findRequiredViewAsType(source, R.id.tv_available_value, "field 'tvAvailableValue'", TextView.class);
    target.tvFreeValue = Utils.findRequiredViewAsType(source, R.id.tv_free_value, "field 'tvFreeValue'", TextView.class);
    target.tvFreeValueCny = Utils.findRequiredViewAsType(source, R.id.tv_free_value_cny, "field 'tvFreeValueCny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_wallet_select, "field 'clWalletSelect' and method 'onClick'");
    target.clWalletSelect = Utils.castView(view, R.id.cl_wallet_select, "field 'clWalletSelect'", ConstraintLayout.class);
    clWalletSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_send and btn_free have no field on the target; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_free, "method 'onClick'");
    cancelView = view;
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
    SendActivity target = this.target;
    // A second unbind() lands here, because the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity even while the rest of
    // the cleanup runs.
    this.target = null;

    target.ivLogo = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlRight = null;
    target.tvCoinName = null;
    target.tvWalletName = null;
    target.etTo = null;
    target.ivContact = null;
    target.etValue = null;
    target.tvCurrencyValue = null;
    target.tvAvailableValue = null;
    target.tvFreeValue = null;
    target.tvFreeValueCny = null;
    target.clWalletSelect = null;

    // Each anonymous listener captures target, so leaving them attached would keep the activity
    // reachable from its views.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvCoinNameView.setOnClickListener(null);
    tvCoinNameView = null;
    ivContactView.setOnClickListener(null);
    ivContactView = null;
    clWalletSelectView.setOnClickListener(null);
    clWalletSelectView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
