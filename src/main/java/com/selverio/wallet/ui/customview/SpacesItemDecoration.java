/*
 * Item decoration that puts equal gaps between RecyclerView items and at both ends of the list,
 * along a horizontal (0) or vertical (1) axis.
 */
package com.selverio.wallet.ui.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView间隔
 *
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int orientation;

    /**
     * @param spacing     间隔
     * @param orientation 方向 0-横向，1-竖向
     */
    public SpacesItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets the gap after it, and the first item also gets one before it. Three items
        // with spacing 8 give 8, item, 8, item, 8, item, 8. Other orientation values add no
        // offsets.
        if (orientation == 0) {
            outRect.right = spacing;
            if (parent.getChildPosition(view) == 0) {
                outRect.left = spacing;
            }
        } else if (orientation == 1) {
            outRect.bottom = spacing;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }
}
