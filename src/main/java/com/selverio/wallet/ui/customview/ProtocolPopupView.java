/*
 * Shows a centered agreement dialog with a title, a body text, and agree and disagree buttons
 * whose labels and colors come from the constructor. onCreate fills the views, wires the buttons,
 * and turns two fixed character ranges of the body into orange, non-underlined links. These links
 * open RichTextActivity with the user agreement or the privacy page. Either button reports its
 * index to the listener and closes the dialog.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.ui.RichTextActivity;

public class ProtocolPopupView extends CenterPopupView {

    private LinkClickListener listener;
    private String title;
    private String content;
    private String agreeText;
    private String disagreeText;
    private int agreeColor;
    private int disagreeColor;

    private TextView titleView;
    private TextView contentView;
    private TextView agreeView;
    private TextView disagreeView;

    public ProtocolPopupView(@NonNull Context context, String title, String content, String agreeTxt,
                             String disagreeTxt,
                             @ColorInt int agreeTextColor, @ColorInt int disagreeTextColor,
                             LinkClickListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.agreeText = agreeTxt;
        this.disagreeText = disagreeTxt;
        this.agreeColor = agreeTextColor;
        this.disagreeColor = disagreeTextColor;

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_protocol;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_title);
        contentView = findViewById(R.id.content);
        agreeView = findViewById(R.id.agree);
        disagreeView = findViewById(R.id.disagree);

        titleView.setText(title);
        // This plain text is replaced by the spanned copy set at the end of onCreate.
        contentView.setText(content);
        agreeView.setText(agreeText);
        disagreeView.setText(disagreeText);
        agreeView.setTextColor(agreeColor);
        disagreeView.setTextColor(disagreeColor);

        agreeView.setOnClickListener(this::onAgreeClick);
        disagreeView.setOnClickListener(this::onDisagreeClick);

        // Fixed character ranges of the content text link to the agreement and privacy pages
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                RichTextActivity.start(getContext(),
                        getContext().getString(R.string.user_agreement), "agreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.tv_orange));
                ds.setUnderlineText(false);
            }
        }, 77, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                RichTextActivity.start(getContext(),
                        getContext().getString(R.string.privacy_title), "privacy");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.tv_orange));
                ds.setUnderlineText(false);
            }
        }, 89, 97, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the text to the ClickableSpans. Without it the
        // links still show, but taps on them do nothing.
        contentView.setMovementMethod(new LinkMovementMethod());
        contentView.setText(ss);
    }

    private void onAgreeClick(View view) {
        // Agree reports 0 and disagree reports 1. dismiss() follows either one, with or without a
        // listener.
        if (listener != null) {
            listener.onLinkClicked(0);
        }
        dismiss();
    }

    private void onDisagreeClick(View view) {
        if (listener != null) {
            // 1 means disagree. No view is passed, so the listener tells the two buttons apart by
            // this index alone.
            listener.onLinkClicked(1);
        }
        dismiss();
    }

    public interface LinkClickListener {
        void onLinkClicked(int which);
    }
}
