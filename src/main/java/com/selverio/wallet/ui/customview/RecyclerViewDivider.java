/*
 * Draws a divider drawable between RecyclerView items in a vertical or horizontal list.
 * getItemOffsets reserves room for the divider next to each item. onDraw then picks drawVertical
 * or drawHorizontal by orientation to paint the divider into that room, clipping to the padding
 * when the list clips to its padding. A null drawable reserves no space and draws nothing. The
 * constructor calls setOrientation, so an invalid orientation fails at construction.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[] {android.R.attr.listDivider };
    private Drawable divider;
    /**
     * Reused for every child in both draw loops, so drawing allocates no Rect per item.
     */
    private final Rect bounds = new Rect();
    private int orientation;

    public RecyclerViewDivider(Context context, @NonNull Drawable drawable, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = drawable;
        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        int top;
        int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        // The loop stops one short of the child count, so the last attached child gets no divider
        // after it. With 5 children, dividers follow children 0 to 3.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // The divider sits flush with the child's right decorated edge, inside the offset
            // reserved by getItemOffsets. It follows the child's horizontal translation during
            // animations.
            int right = bounds.right + Math.round(child.getTranslationX());
            int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        int left;
        int right;

        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() -
                    parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // As in drawHorizontal, the edge includes the translation. For example, a decorated
            // bottom of 200 with a 2 px divider gives bounds from 198 to 200.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (orientation == LinearLayoutManager.VERTICAL) {
                // In vertical mode every item, including the last, gets a bottom offset equal to
                // the divider's intrinsic height.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                // In horizontal mode the adapter's last position gets no offset, so no space is
                // left after the final item.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null && divider != null) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or " +
                    "VERTICAL");
        } else {
            this.orientation = orientation;
        }
    }
}
