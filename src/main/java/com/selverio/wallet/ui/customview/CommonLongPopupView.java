/*
 * A centered two-button dialog. The constructor stores the title, message, button labels and
 * colors, and onCreate() applies them to the views of popup_common_long. The message view scrolls
 * when its text is longer than the view. Each button reports a fixed index to the optional
 * listener and then closes the popup.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.selverio.wallet.R;

public class CommonLongPopupView extends CenterPopupView {

    private String titleText;
    private String messageText;

    private String positiveText;
    private String negativeText;

    /**
     * The color fields hold packed color values, not resource ids. onCreate() passes them straight
     * to setTextColor.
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

    public CommonLongPopupView(@NonNull Context context,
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
     * The listener is optional; dismiss() runs whether or not it is set, and always after the callback
     * returns.
     */
    private void onPositiveClick(View view) {
        if (listener != null) listener.onButtonSelected(0);
        dismiss();
    }

    /**
     * The negative button reports index 1. It follows the same order as the positive button: the
     * listener is called first, then dismiss().
     */
    private void onNegativeClick(View view) {
        if (listener != null) listener.onButtonSelected(1);
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // All four ids must exist in popup_common_long. Otherwise findViewById returns null and
        // the setText calls below throw.
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);

        // ScrollingMovementMethod lets a long message scroll by touch inside the message view
        // instead of being cut off at the view's height.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        titleView.setText(titleText);
        messageView.setText(messageText);

        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);

        positiveButton.setTextColor(positiveColor);
        negativeButton.setTextColor(negativeColor);

        // Clicks go through the private handlers, which keep the listener-then-dismiss order in
        // one place.
        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
        messageView.setText(messageText);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_common_long;

    }

    /**
     * The index is 0 for the positive button and 1 for the negative button.
     */
    public interface ButtonSelectionListener {

        void onButtonSelected(int index);
    }

}
