package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for EasyFloat (not served): the app float is a view laid over the content of the
 * activity in front (not a system overlay window), moved there as the app's activities come and
 * go, left out of the filtered activities, dragged by touch. One app float at a time. Only the
 * members the app calls.
 */
public class EasyFloat {

    private static Application application;
    private static Activity resumed;
    private static Builder shown;

    public static Builder with(Context context) {
        track((Application) context.getApplicationContext());
        return new Builder(context);
    }

    public static void dismissAppFloat() {
        Builder builder = shown;
        if (builder != null) {
            shown = null;
            builder.detach();
            if (builder.callbacks != null) {
                builder.callbacks.dismiss();
            }
        }
    }

    private static void track(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        resumed = null;
        shown = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
                if (shown != null) {
                    shown.attach(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
                if (shown != null) {
                    shown.detach();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private boolean dragEnable = true;
        private int x;
        private int y;
        private List<Class<?>> filter = Arrays.asList();
        private OnFloatCallbacks callbacks;
        private FloatContainer container;
        private View layout;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** Only FOREGROUND exists here: the float follows the app's activity in front. */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        /** Only RESULT_HORIZONTAL exists here: a drag ends at the nearer side. */
        public Builder setSidePattern(SidePattern sidePattern) {
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** The float never takes the keyboard here. */
        public Builder hasEditText(boolean hasEditText) {
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** The float always wraps its layout here. */
        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            return this;
        }

        /**
         * Both animators are ignored: the float appears, hides and snaps to a side without
         * animating.
         */
        public Builder setAppFloatAnimator(AppFloatDefaultAnimator animator) {
            return this;
        }

        public Builder setFilter(Class<?>... classes) {
            this.filter = Arrays.asList(classes);
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * Replaces any float already shown, whereas EasyFloat keeps the first and reports
         * createdResult false with a tag message when a float with the same tag exists;
         * createdResult is always true here, as no overlay permission is asked for.
         */
        public void show() {
            dismissAppFloat();
            container = new FloatContainer(context);
            layout = LayoutInflater.from(context).inflate(layoutId, container, false);
            container.addView(layout);
            if (invokeView != null) {
                invokeView.invoke(layout);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, layout);
            }
            shown = this;
            if (resumed != null) {
                attach(resumed);
            }
        }

        /**
         * Runs on every resume of an unfiltered activity, paired with detach on each pause, so the
         * show and hide callbacks fire at each switch between the app's activities; EasyFloat's
         * foreground float stays on screen across them and hides only when the app leaves the
         * foreground.
         */
        void attach(Activity activity) {
            if (filter.contains(activity.getClass()) || container.getParent() != null) {
                return;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = x;
            params.topMargin = y;
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, params);
            if (callbacks != null) {
                callbacks.show(layout);
            }
        }

        void detach() {
            if (container != null && container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
                if (callbacks != null) {
                    callbacks.hide(layout);
                }
            }
        }

        /** Holds the layout; a move past the touch slop drags it, a plain tap reaches the layout. */
        private class FloatContainer extends FrameLayout {
            private float downX;
            private float downY;
            private boolean dragging;

            FloatContainer(Context context) {
                super(context);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return handle(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                handle(event);
                return true;
            }

            private boolean handle(MotionEvent event) {
                if (callbacks != null) {
                    callbacks.touchEvent(layout, event);
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX() - x;
                        downY = event.getRawY() - y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                        if (dragEnable && (dragging || Math.abs(event.getRawX() - downX - x) > slop
                                || Math.abs(event.getRawY() - downY - y) > slop)) {
                            dragging = true;
                            moveTo((int) (event.getRawX() - downX), (int) (event.getRawY() - downY));
                            if (callbacks != null) {
                                callbacks.drag(layout, event);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            View parent = (View) getParent();
                            // The snap to the nearer side is instant here; EasyFloat animates it.
                            moveTo(x + getWidth() / 2 < parent.getWidth() / 2 ? 0 : parent.getWidth() - getWidth(), y);
                            if (callbacks != null) {
                                callbacks.dragEnd(layout);
                            }
                        }
                        break;
                }
                return dragging;
            }

            private void moveTo(int left, int top) {
                x = left;
                y = top;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                params.leftMargin = left;
                params.topMargin = top;
                setLayoutParams(params);
            }
        }
    }
}
