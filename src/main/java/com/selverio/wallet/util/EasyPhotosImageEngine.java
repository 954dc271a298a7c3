package com.selverio.wallet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * 加载easyPhotos的图片
 */
public class EasyPhotosImageEngine implements com.huantansheng.easyphotos.d.a {

    private static EasyPhotosImageEngine instance;

    private EasyPhotosImageEngine() { }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * engines.
     */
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
    public Bitmap a(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        return com.bumptech.glide.b_2.u(context).h().B0(uri).G0(width, height).get();
    }

    @Override
    public void b(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        com.bumptech.glide.b_2.u(context).n().B0(uri).H0(com.bumptech.glide.load.r.f.c_2.i()).z0(imageView);
    }

    @Override
    public void c(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        com.bumptech.glide.b_2.u(context).s(uri).H0(com.bumptech.glide.load.r.f.c_2.i()).z0(imageView);
    }

    @Override
    public void d(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        com.bumptech.glide.b_2.u(context).h().B0(uri).z0(imageView);
    }
}
