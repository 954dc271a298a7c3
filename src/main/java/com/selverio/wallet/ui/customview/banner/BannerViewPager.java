/*
 * A FrameLayout that puts a row of dot views, centred at the bottom, over a ViewPager of images
 * loaded through Glide. The setters only store values, except setIndicatorMargin, which edits the
 * dots row's layout params at once. create() then installs the adapter, rebuilds the dots and
 * starts the timer, so it must come after the setters. pageCount, not the image list's size, sets
 * both the page and dot counts, so it must not exceed images.size(). One Runnable posted on this
 * view drives auto play; attaching restarts it and detaching stops it.
 */
package com.selverio.wallet.ui.customview.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selverio.wallet.util.DensityUtils;
import com.selverio.wallet.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner strip: one image per page with a row of dots at the bottom, turning to the next page
 * every few seconds when auto play is on (after the last, the first again). A tap on a page tells
 * the listener its position. Sizes are in dp; set up with setImages(...)...create().
 */
public class BannerViewPager extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private List<String> images = new ArrayList<>();
    private boolean autoPlay;
    private int indicatorDrawable;
    /**
     * Number of pages and dots. The adapter reads it on every getCount() call, and instantiateItem
     * indexes images with positions below it.
     */
    private int pageCount;
    private int indicatorSpacing;
    /**
     * Seconds between page turns. It is read each time the timer is posted and converted to
     * milliseconds as a long.
     */
    private int intervalSeconds = 3;
    /**
     * Dot width and height in dp, converted to pixels in create().
     */
    private int indicatorSize = 8;
    private OnBannerClickListener listener;
    /**
     * Timer that posts itself again after each run. Each run advances one page and wraps with
     * modulo: with 3 pages, item 2 goes to (2+1)%3 = 0. It keeps reposting even with one page or
     * none; only removeCallbacks stops it.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageCount);
            }
            postDelayed(this, intervalSeconds * 1000L);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Marks as selected only the dot whose index equals the new page, so a selector drawable
        // from setIndicatorDrawable can show the current page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public BannerViewPager setImages(List<String> images, boolean autoPlay) {
        this.images = images;
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager setIndicatorDrawable(int indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        return this;
    }

    /**
     * The margins are in dp and apply at once to the dots row's existing FrameLayout params; the
     * horizontal value goes on both left and right.
     */
    public BannerViewPager setIndicatorMargin(int horizontal, int bottom) {
        ((LayoutParams) indicator.getLayoutParams()).setMargins(DensityUtils.dp2px(getContext(), horizontal), 0,
                DensityUtils.dp2px(getContext(), horizontal), DensityUtils.dp2px(getContext(), bottom));
        return this;
    }

    public BannerViewPager setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public BannerViewPager setIndicatorSpacing(int indicatorSpacing) {
        this.indicatorSpacing = indicatorSpacing;
        return this;
    }

    public BannerViewPager setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
        return this;
    }

    public BannerViewPager setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        return this;
    }

    /** Builds the pages and the dots from the settings, and starts turning when auto play is on. */
    public BannerViewPager create() {
        // Each page is a new ImageView created on demand and returned as its own key object.
        // isViewFromObject compares that object by identity, and destroyItem removes the view
        // again.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImageLoader.load(page, images.get(position));
                // The click reads the listener field at tap time, so a listener set after create()
                // is still called with the captured position.
                page.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Clears the dots of an earlier create() so that calling it again does not add a second
        // set.
        indicator.removeAllViews();
        int size = DensityUtils.dp2px(getContext(), indicatorSize);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(indicatorDrawable);
            // Page 0 starts selected because onPageSelected is not called for the initial item.
            dot.setSelected(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Spacing is a left margin on every dot after the first, so n dots get n-1 gaps.
            params.leftMargin = i == 0 ? 0 : DensityUtils.dp2px(getContext(), indicatorSpacing);
            indicator.addView(dot, params);
        }
        startTurning();
        return this;
    }

    private void startTurning() {
        // Removing first leaves at most one pending turn, since both create() and
        // onAttachedToWindow call this.
        removeCallbacks(turnPage);
        if (autoPlay) {
            postDelayed(turnPage, intervalSeconds * 1000L);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep reposting while the view is detached.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
