/*
 * A Glide target that shows a loaded bitmap in an ImageView as a circle. Successful loads and
 * bitmap-backed error drawables both go through setCircularBitmap, which wraps the bitmap in a
 * RoundedBitmapDrawable marked circular. An error drawable of any other kind is shown unchanged.
 */
package com.selverio.wallet.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 加载图片圆形显示
 */
public class CircleBitmapTarget extends ImageViewTarget<Bitmap> {
    public CircleBitmapTarget(ImageView imageView) {
        super(imageView);
    }

    private void setCircularBitmap(@Nullable Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        view.setImageDrawable(circularBitmapDrawable);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Only a BitmapDrawable exposes a bitmap that can be rounded, so vector or colour
        // drawables are set as they are.
        if (errorDrawable instanceof BitmapDrawable) {
            setCircularBitmap(((BitmapDrawable) errorDrawable).getBitmap());
        } else {
            view.setImageDrawable(errorDrawable);
        }
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        setCircularBitmap(resource);
    }
}
