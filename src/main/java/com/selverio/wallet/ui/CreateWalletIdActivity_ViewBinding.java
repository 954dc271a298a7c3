/*
 * Connects a CreateWalletIdActivity to its layout: the constructor looks up the ID label, the
 * wallet name field and the create button and stores them in the activity's fields, and it routes
 * the button's clicks to the activity's onClick. unbind undoes this once the bindings are no
 * longer needed.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class CreateWalletIdActivity_ViewBinding implements Unbinder {
  private CreateWalletIdActivity target;

  private View createWalletView;

  @UiThread
  public CreateWalletIdActivity_ViewBinding(final CreateWalletIdActivity target, View source) {
    this.target = target;

    View view;
    target.tvWalletId = Utils.findRequiredViewAsType(source, R.id.tv_wallet_id, "field 'tvWalletId'", TextView.class);
    target.etWalletName = Utils.findRequiredViewAsType(source, R.id.et_wallet_name, "field 'etWalletName'", EditText.class);
    // The create button is looked up once and used for two things: it becomes the tvCreateWallet
    // field, and it is kept in createWalletView so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_createWallet, "field 'tvCreateWallet' and method 'onClick'");
    target.tvCreateWallet = Utils.castView(view, R.id.tv_createWallet, "field 'tvCreateWallet'", TextView.class);
    createWalletView = view;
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
    CreateWalletIdActivity target = this.target;
    // A second unbind call hits the null target left by the first and throws, so the clearing
    // below runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletId = null;
    target.etWalletName = null;
    target.tvCreateWallet = null;

    createWalletView.setOnClickListener(null);
    createWalletView = null;
  }
}
