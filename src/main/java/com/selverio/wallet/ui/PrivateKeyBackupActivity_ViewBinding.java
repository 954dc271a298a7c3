/*
 * Binds the backup screen's views to the activity's fields and sends clicks on three views to its
 * onClick, and unbind undoes all of it. The three clicked views are kept in fields so unbind can
 * remove their listeners. Unbind may run once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class PrivateKeyBackupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PrivateKeyBackupActivity target;

  private View viewPrivateKey;

  private View viewVerity;

  private View viewWarning;

  @UiThread
  public PrivateKeyBackupActivity_ViewBinding(final PrivateKeyBackupActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws if the id is missing from the layout, so the layout must
    // contain every bound id.
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    // tv_private_key is both a bound field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_private_key, "field 'tvPrivateKey' and method 'onClick'");
    target.tvPrivateKey = Utils.castView(view, R.id.tv_private_key, "field 'tvPrivateKey'", TextView.class);
    viewPrivateKey = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verity, "method 'onClick'");
    viewVerity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warning, "method 'onClick'");
    viewWarning = view;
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
    PrivateKeyBackupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws at the check above.
    this.target = null;

    target.ivQr = null;
    target.tvPrivateKey = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and the view
    // fields are then nulled.
    viewPrivateKey.setOnClickListener(null);
    viewPrivateKey = null;
    viewVerity.setOnClickListener(null);
    viewVerity = null;
    viewWarning.setOnClickListener(null);
    viewWarning = null;
  }
}
