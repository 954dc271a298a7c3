package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's base popup: a dimmed layer over the activity's content holding the
 * popup's own layout (getImplLayoutId). A tap on the dimmed part or back dismisses it when the
 * options allow.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    /** Where the popup's layout sits on the dimmed layer. */
    protected abstract FrameLayout.LayoutParams getImplLayoutParams();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** The popup's own views: its layout, inflated. */
    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    public View getPopupImplView() {
        return implView;
    }

    /**
     * The popup is added at once with no animation, unlike XPopup, which animates it in; dismiss
     * likewise removes it at once rather than after an out animation.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            implView = createImplView();
            implView.setClickable(true);
            addView(implView, getImplLayoutParams());
            created = true;
            onCreate();
        }
        if (!popupInfo.hasShadowBg) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            created = false;
        }
        onDismiss();
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        postDelayed(() -> {
            dismiss();
            if (runnable != null) {
                runnable.run();
            }
        }, delay);
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && popupInfo.isDismissOnBackPressed) {
            dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
