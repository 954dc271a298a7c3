/*
 * Connects a CreateWalletMnemonicActivity to its layout. It stores the language label in the
 * activity, gives the label, the arrow icon and the next button one shared debounced click handler
 * that calls the activity's onClick, and fills the activity's languages field from a string array
 * resource. unbind clears the label field and detaches all three listeners, keeping none of the
 * views.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.wallet.R;

public class CreateWalletMnemonicActivity_ViewBinding implements Unbinder {
  private CreateWalletMnemonicActivity target;

  private View languageSelectView;

  private View languagePickerView;

  private View continueView;

  @UiThread
  public CreateWalletMnemonicActivity_ViewBinding(final CreateWalletMnemonicActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_mnemonic_language_select, "field 'tvMnemonicLanguageSelect' and method 'onClick'");
    target.tvMnemonicLanguageSelect = Utils.castView(view, R.id.tv_mnemonic_language_select, "field 'tvMnemonicLanguageSelect'", TextView.class);
    languageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrow icon has only a click listener and no matching field. It is kept in
    // languagePickerView solely so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.iv_language_arrow, "method 'onClick'");
    languagePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mnemonic_next, "method 'onClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The languages array is read from the resources of the source view's context, so it follows
    // the current locale configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.languages = res.getStringArray(R.array.mnemonic_languages);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWalletMnemonicActivity target = this.target;
    // After the target is cleared, a second call throws instead of nulling fields on an activity
    // that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMnemonicLanguageSelect = null;

    languageSelectView.setOnClickListener(null);
    languageSelectView = null;
    languagePickerView.setOnClickListener(null);
    languagePickerView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
