package com.selverio.wallet.ui.customview.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selverio.wallet.R;

/**
 * Wraps a list (its children in the layout) and shows either that content, a loading spinner, an
 * empty notice or an error notice in its place.
 */
public class StateLayout extends FrameLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = addStateView(new ProgressBar(getContext()));
        }
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStateView(notice(R.string.state_empty));
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStateView(notice(R.string.state_error));
        }
        show(errorView);
    }

    private TextView notice(int text) {
        TextView notice = new TextView(getContext());
        notice.setText(text);
        return notice;
    }

    private View addStateView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /** Shows the given state view alone, or the content when it is null. */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            child.setVisibility((isState ? child == stateView : stateView == null) ? VISIBLE : GONE);
        }
    }
}
