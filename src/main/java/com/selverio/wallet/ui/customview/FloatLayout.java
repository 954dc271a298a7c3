/*
 * A FrameLayout that arranges one to five FloatView children inside a fixed 150×150 px box.
 * setData clears the children and adds one FloatView per UrlBean, choosing size, angle, rotation
 * and color from the list size. It then has Glide load each bean's image as a bitmap into the
 * matching child. onLayout places the children at hard-coded pixel rectangles chosen by child
 * count, ignoring the bounds it is given. A list with more than five entries shows a toast and
 * leaves the current children in place.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selverio.wallet.data.entity.UrlBean;

import java.util.List;

public class FloatLayout extends FrameLayout {
    public FloatLayout(@NonNull Context context) {
        super(context);
    }

    public FloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children get fixed rectangles in raw pixels relative to this view, whatever size they
     * measured themselves at.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The count is checked inside the loop. With zero children or more than five, no branch
        // matches and FrameLayout's own placement stays.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildCount() == 1) {
                View view = getChildAt(i);
                // A single child gets a 100×100 square inset 25 px from each edge, centered in the
                // 150 px box.
                view.layout(25, 25, 125, 125);
            }
            if (getChildCount() == 2) {
                View view = getChildAt(i);
                // With two children, 60 px squares are stepped 48 px apart. For i=0 the square is
                // (30,45)-(90,105); for i=1 the left edge is 30+60-12 = 78, giving
                // (78,45)-(138,105), which overlaps the first by 12 px.
                view.layout(30 + 60 * i - 12 * i, 45, 90 + 60 * i - 12 * i, 105);
            }

            if (getChildCount() == 3) {
                View view = getChildAt(i);
                // With three children, two 50 px squares sit side by side at the bottom,
                // overlapping 8 px (73 < 81), and the third is centered above them at x 50 to 100.
                if (i == 0) {
                    view.layout(31, 67, 81, 117);
                } else if (i == 1) {
                    view.layout(73, 67, 123, 117);
                } else if (i == 2) {
                    view.layout(50, 29, 100, 79);
                }

            }

            if (getChildCount() == 4) {
                View view = getChildAt(i);
                // Four 50 px squares form a cross, each 25 px left, right, below or above the
                // center (75,75).
                if (i == 0) {//left
                    view.layout(20, 50, 70, 100);
                } else if(i == 1){//right
                    view.layout(80, 50, 130, 100);
                } else if (i == 2) {//down
                    view.layout(50,80 , 100, 130);
                }else if (i == 3) {//up
                    view.layout(50,20 , 100, 70);
                }
            }

            if (getChildCount()==5){
                View view = getChildAt(i);
                final int r = 30;
                int startX = 75;
                int startY = 75;
                int dimens = 50;

                // Five 50 px children on a circle of radius 30 around (75,75); angle is 72 for
                // five. centerY uses sin and becomes the top edge, centerX uses cos and becomes the left edge.
                int angle = 360 / getChildCount();
                double a = Math.toRadians(angle * i) + angle / 2;
                double centerY = Math.sin(a) * r + startY;
                double centerX = Math.cos(a) * r + startX;
                // The rectangle is a 50 px square around the computed center; dimens/2 is 25. The
                // int casts truncate toward zero.
                view.layout((int)(centerX-dimens/2), (int)(centerY-dimens/2), (int) (centerX + dimens/2), (int) (centerY + dimens/2));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension replaces whatever super measured, so the parent's constraints are
        // ignored. The result is always 150×150 raw pixels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(150, 150);
    }

    //外箱
    public void setBackGround(int resId) {
        // Forwards the drawable resource id to setBackgroundResource.
        setBackgroundResource(resId);
    }

    /**
     * list must be non-null. Its size is checked before any child is removed.
     */
    public void setData(List<UrlBean> list) {
        if (list.size() > 5) {
            Toast.makeText(getContext(), "最多5个", Toast.LENGTH_SHORT).show();
        } else {
            // Old children are removed first, so a new call replaces the set instead of appending
            // to it.
            removeAllViews();
            for (int i = 0; i < list.size(); i++) {

                // The size checks sit inside the loop, so each iteration adds exactly one
                // FloatView configured for the total count.
                if (list.size() == 1) {
                    FloatView floatView = new FloatView(getContext());
                    floatView.setSize(100);
                    floatView.setIsOnly(true);
                    addView(floatView);
                }

                if (list.size() == 2) {
                    FloatView floatView = new FloatView(getContext());
                    floatView.setSize(60);
                    // With two entries, the first view gets isOnly false and the second gets true.
                    floatView.setIsOnly(i != 0);
                    floatView.setAngle(50);
                    addView(floatView);
                }
                if (list.size() == 3) {
                    FloatView floatView = new FloatView(getContext());
                    floatView.setSize(50);
                    floatView.setAngle(45);
                    floatView.setIsOnly(false);
                    if (i == 1) {
                        // With three entries, the same degrees go to both View.setRotation and the
                        // FloatView's counter-rotation.
                        floatView.setRotation(-115);
                        floatView.setCounterRotation(-115);
                    } else if (i == 2) {
                        floatView.setRotation(120);
                        floatView.setCounterRotation(120);
                    } else {
                        floatView.setRotation(5);
                        floatView.setCounterRotation(5);
                    }
                    addView(floatView);
                }
                if (list.size() == 4) {
                    FloatView floatView = new FloatView(getContext());
                    floatView.setSize(50);
                    floatView.setAngle(45);
                    floatView.setIsOnly(false);
                    if (i == 0) {
                        // With four entries, only the view rotation is set and no counter-rotation
                        // is applied.
                        floatView.setRotation(45);
                    } else if (i == 1) {
                        floatView.setRotation(-135);
                    } else if (i == 2) {
                        floatView.setRotation(-45);
                    } else {
                        floatView.setRotation(135);
                    }
                    addView(floatView);
                }
                if (list.size() == 5) {
                    FloatView floatView = new FloatView(getContext());
                    floatView.setSize(50);
                    floatView.setAngle(60);
                    floatView.setIsOnly(false);
                    if (i == 0) {
                        floatView.setRotation(-225);
                        // With five entries, each child also gets a fixed color by index.
                        floatView.setColor(Color.BLACK);
                    } else if (i == 1) {
                        floatView.setColor(Color.RED);
                        floatView.setRotation(-150);
                    } else if (i == 2) {
                        floatView.setRotation(-80);
                        floatView.setColor(Color.GRAY);
                    } else if (i == 3) {
                        floatView.setRotation(-10);
                        floatView.setColor(Color.GREEN);
                    } else {
                        floatView.setRotation(62);
                        floatView.setColor(Color.BLUE);
                    }
                    addView(floatView);
                }
                // After each add, images are requested for every child so far, pairing child ix
                // with list.get(ix). Earlier children are therefore requested again on later
                // iterations.
                int count = getChildCount();
                for (int ix = 0; ix < count; ix++) {
                    FloatView floatView = (FloatView) getChildAt(ix);
                    UrlBean urlBean = list.get(ix);
                    // A null or empty img starts no load, so that child keeps whatever FloatView
                    // draws without a bitmap.
                    if (!TextUtils.isEmpty(urlBean.img))
                        Glide.with(this)
                                .asBitmap()
                                .load(urlBean.img)
                                .into(new CustomTarget<Bitmap>() {

                                    // The loaded bitmap goes to the FloatView captured for this
                                    // child.
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        floatView.setBitmap(resource);
                                    }

                                    // This is left empty, so the FloatView keeps the last bitmap
                                    // it received.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                }
            }
        }
    }
}
