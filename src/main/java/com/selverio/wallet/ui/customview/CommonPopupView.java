/*
 * A centered two-button dialog built on the popup_common layout. The constructor stores the text
 * and colors, and onCreate() binds them to the views. Each button reports 0 or 1 to the optional
 * listener and then dismisses. No movement method is set here, so a long message is not made
 * scrollable the way it is in the long variant.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.selverio.wallet.R;

public class CommonPopupView extends CenterPopupView {

  private String titleText;
  private String messageText;

  private String positiveText;
  private String negativeText;

  /**
   * These are raw color values for setTextColor, not resource ids.
   */
  @ColorInt
  private int positiveColor;
  @ColorInt
  private int negativeColor;


  private TextView titleView;
  private TextView messageView;
  private TextView positiveButton;
  private TextView negativeButton;
  private ButtonSelectionListener listener;

  public CommonPopupView(@NonNull Context context,
                         String title,
                         String message,
                         String positive,
                         String negative,
                         @ColorInt int positiveColor,
                         @ColorInt int negativeColor,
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
   * The listener may be null; dismiss() still runs, after the callback.
   */
  private void onPositiveClick(View view) {
    if (listener != null) listener.onButtonSelected(0);
    dismiss();
  }

  /**
   * The negative button reports index 1 and then dismisses. The listener may be null.
   */
  private void onNegativeClick(View view) {
    if (listener != null) listener.onButtonSelected(1);
    dismiss();
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    // These ids must be present in popup_common, or the setText calls that follow throw on a null
    // view.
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

    // Both buttons route through the private handlers, so every click notifies the listener first
    // and closes the popup second.
    positiveButton.setOnClickListener(this::onPositiveClick);
    negativeButton.setOnClickListener(this::onNegativeClick);
    messageView.setText(messageText);

  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.popup_common;

  }

  /**
   * Index 0 is the positive button and 1 is the negative button.
   */
  public interface ButtonSelectionListener {

    void onButtonSelected(int index);
  }

}
