/*
 * Supplies the EasyPhotos picker with image loading backed by Glide, through one lazily created
 * shared instance. Photos and GIFs load into the given view with a cross-fade, and a GIF can also
 * be requested as a still bitmap. getCacheBitmap loads a bitmap synchronously at the requested
 * width and height.
 */
package com.selverio.wallet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * 加载easyPhotos的图片
 */
public class EasyPhotosImageEngine implements com.huantansheng.easyphotos.engine.ImageEngine {

    private static EasyPhotosImageEngine instance;

    private EasyPhotosImageEngine() { }

    public static EasyPhotosImageEngine getInstance() {
        if (instance == null) {
            synchronized (EasyPhotosImageEngine.class) {
                if (instance == null) {
                    instance = new EasyPhotosImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // submit(...).get() blocks the calling thread until decoding finishes, so callers must run
        // this off the main thread. A failed load surfaces as the thrown exception.
        return com.bumptech.glide.Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        com.bumptech.glide.Glide.with(context).asGif().load(uri).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(uri).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        com.bumptech.glide.Glide.with(context).asBitmap().load(uri).into(imageView);
    }
}
