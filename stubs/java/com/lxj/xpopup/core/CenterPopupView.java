package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's centred popup: the layout in the middle, at most getMaxWidth() wide
 * (four fifths of the screen when it gives none).
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getImplLayoutParams() {
        int width = getMaxWidth() > 0 ? Math.min(getMaxWidth(), getScreenWidth()) : getScreenWidth() * 4 / 5;
        return new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
