/*
 * Binds WebActivity's title TextView and web container to views found under source and clears both
 * on unbind. A second unbind throws IllegalStateException.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Looks the title view up under R.id.tv_title. A missing view or a view that is not a TextView
    // makes the binding throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'webContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.tvTitle = null;
    target.webContainer = null;
  }
}
