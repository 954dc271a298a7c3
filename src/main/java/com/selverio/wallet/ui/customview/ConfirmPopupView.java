/*
 * A two-button centered dialog. The protected constructor stores its text and colors, and
 * onCreate() binds them to the popup_common views. A click reports 0 or 1 to the listener. Whether
 * the popup then closes is decided by the autoDismiss flag in the base popup's popupInfo.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.selverio.wallet.R;

/**
 * Uses the same popup_common layout as CommonPopupView, but its clicks only reach dismiss() when
 * popupInfo.autoDismiss is true.
 */
public class ConfirmPopupView extends CenterPopupView {

  private String titleText;
  private String messageText;

  private String positiveText;
  private String negativeText;
  private int positiveColor;
  private int negativeColor;


  private TextView titleView;
  private TextView messageView;
  private TextView positiveButton;
  private TextView negativeButton;
  private ButtonSelectionListener listener;

  /**
   * Unlike the sibling popups, dismiss() depends on popupInfo.autoDismiss; when it is false the popup stays after the
   * listener is notified.
   */
  private void onPositiveClick(View view) {
    if (listener != null) listener.onButtonSelected(0);
    if (popupInfo.autoDismiss) dismiss();
  }

  /**
   * The negative button reports index 1. It closes only when autoDismiss is set; otherwise the
   * caller must dismiss the popup.
   */
  private void onNegativeClick(View view) {
    if (listener != null) listener.onButtonSelected(1);
    if (popupInfo.autoDismiss) dismiss();
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    // These ids are shared with CommonPopupView because both classes inflate popup_common.
    titleView = findViewById(R.id.title);
    messageView = findViewById(R.id.message);
    positiveButton = findViewById(R.id.btn_positive);
    negativeButton = findViewById(R.id.btn_negative);

    titleView.setText(titleText);
    messageView.setText(messageText);

    positiveButton.setText(positiveText);
    negativeButton.setText(negativeText);

    positiveButton.setTextColor(positiveColor);
    negativeButton.setTextColor(negativeColor);

    // Both handlers read popupInfo at click time, so the flag's value when the button is pressed
    // is what counts.
    positiveButton.setOnClickListener(this::onPositiveClick);
    negativeButton.setOnClickListener(this::onNegativeClick);
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.popup_common;
  }

  /**
   * The constructor is protected, so only code in this package or a subclass can create the popup.
   */
  protected ConfirmPopupView(@NonNull Context context,
                             String title,
                             String message,
                             String positive,
                             String negative,
                             int positiveColor,
                             int negativeColor,
                             ButtonSelectionListener listener) {
    super(context);
    this.listener = listener;
    this.titleText = title;
    this.messageText = message;
    this.positiveText = positive;
    this.negativeText = negative;
    this.positiveColor = positiveColor;
    this.negativeColor = negativeColor;
  }

  /**
   * Index 0 means the positive button and 1 means the negative button.
   */
  public interface ButtonSelectionListener {

    void onButtonSelected(int index);
  }

}
