/*
 * Glide transformation that centre-crops the source bitmap to the requested size and then rounds
 * the corners of the cropped result, using TransformationUtils and Glide's bitmap pool for both
 * steps.
 */
package com.selverio.wallet.ui.customview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops an image to fill its view and rounds its corners by an eighth of the shorter side.
 */
public class ShapeTransformation extends BitmapTransformation {

    /**
     * The class name is the cache key, so every instance writes the same key. This matches equals
     * and hashCode, which treat all instances as one transformation.
     */
    private static final byte[] ID = ShapeTransformation.class.getName().getBytes();

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The radius comes from the cropped bitmap, not from outWidth/outHeight. A 400x300 crop
        // gives min 300 / 8 = 37 px after integer division.
        return TransformationUtils.roundedCorners(pool, cropped, Math.min(cropped.getWidth(), cropped.getHeight()) / 8);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShapeTransformation;
    }

    @Override
    public int hashCode() {
        return ShapeTransformation.class.getName().hashCode();
    }
}
