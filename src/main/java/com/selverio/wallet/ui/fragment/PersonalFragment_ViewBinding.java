/*
 * Binds PersonalFragment's ten clickable rows from an inflated layout and releases them again. The
 * constructor looks up each required row in source, keeps the View in a field and attaches a
 * DebouncingOnClickListener that hands the clicked view to target.onClick. unbind detaches every
 * listener and drops every reference. It may be called once per binding; a second call throws.
 */
package com.selverio.wallet.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that the bindings are
   * already cleared.
   */
  private PersonalFragment target;

  /**
   * Each row View is kept only so unbind can remove its listener; PersonalFragment itself has no
   * fields for these rows.
   */
  private View shareLayout;

  private View messageLayout;

  private View rpcSetting1Layout;

  private View rpcSetting2Layout;

  private View rpcSetting3Layout;

  private View feedbackLayout;

  private View contactUsLayout;

  private View agreementLayout;

  private View privacyLayout;

  private View aboutLayout;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, when the layout lacks the id.
    // A missing row therefore fails at bind time, not on a click.
    view = Utils.findRequiredView(source, R.id.shareLayout, "method 'onClick'");
    shareLayout = view;
    // The clicked view is passed through unchanged, so onClick can tell rows apart with getId;
    // every row below uses this same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageLayout, "method 'onClick'");
    messageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rpcSetting1Layout, "method 'onClick'");
    rpcSetting1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rpcSetting2Layout, "method 'onClick'");
    rpcSetting2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rpcSetting3Layout, "method 'onClick'");
    rpcSetting3Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'onClick'");
    feedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactUsLayout, "method 'onClick'");
    contactUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementLayout, "method 'onClick'");
    agreementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyLayout, "method 'onClick'");
    privacyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLayout, "method 'onClick'");
    aboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is checked and cleared first, so a repeated unbind throws here before it reaches the
    // row fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the reference is dropped, so a late click can no longer call
    // onClick on a fragment that has been unbound.
    shareLayout.setOnClickListener(null);
    shareLayout = null;
    messageLayout.setOnClickListener(null);
    messageLayout = null;
    rpcSetting1Layout.setOnClickListener(null);
    rpcSetting1Layout = null;
    rpcSetting2Layout.setOnClickListener(null);
    rpcSetting2Layout = null;
    rpcSetting3Layout.setOnClickListener(null);
    rpcSetting3Layout = null;
    feedbackLayout.setOnClickListener(null);
    feedbackLayout = null;
    contactUsLayout.setOnClickListener(null);
    contactUsLayout = null;
    agreementLayout.setOnClickListener(null);
    agreementLayout = null;
    privacyLayout.setOnClickListener(null);
    privacyLayout = null;
    aboutLayout.setOnClickListener(null);
    aboutLayout = null;
  }
}
