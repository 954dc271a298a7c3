package com.lzf.easyfloat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

/**
 * Stand-in for EasyFloat (not served): the app's one floating view. show() inflates the layout and
 * hands it to the app and its callbacks; dismissAppFloat() drops it. Only the members the app
 * calls; the options the app sets are taken and not acted on.
 */
public class EasyFloat {

    private static View floatView;
    private static OnFloatCallbacks floatCallbacks;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void dismissAppFloat() {
        if (floatView != null && floatCallbacks != null) {
            floatCallbacks.dismiss();
        }
        floatView = null;
        floatCallbacks = null;
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            return this;
        }

        public Builder hasEditText(boolean hasEditText) {
            return this;
        }

        public Builder setLocation(int x, int y) {
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            return this;
        }

        public Builder setAppFloatAnimator(AppFloatDefaultAnimator animator) {
            return this;
        }

        public Builder setFilter(Class<?>... activities) {
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            dismissAppFloat();
            floatView = LayoutInflater.from(context).inflate(layoutId, null);
            floatCallbacks = callbacks;
            if (invokeView != null) {
                invokeView.invoke(floatView);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, floatView);
                callbacks.show(floatView);
            }
        }
    }
}
