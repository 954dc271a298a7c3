package com.selverio.wallet.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.ShapeTransformation;

/**
 * 使用Glide封装的加载图片的工具类
 */
public class GlideImageLoader {

    /**
     * Must be set through init() before any load. Every request is built on this context, not on
     * the ImageView's.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * @param imageView 显示图片ImageView
     * @param uri       图片uri
     */
    public static void load(@NonNull ImageView imageView,
                            @Nullable String uri) {
        loadIfNotEmpty(imageView, uri, null);
    }

    public static void loadWithPlaceholder(@NonNull ImageView imageView,
                                           @Nullable String uri,
                                           @DrawableRes int placeHolder,
                                           int shapeType,
                                           @Nullable com.bumptech.glide.o.l.h_2 target) {
        final com.bumptech.glide.o.h_2 options = new com.bumptech.glide.o.h_2()
                .g0(60 * 1000)
                .V(placeHolder)
                .j(placeHolder)
                .X(com.bumptech.glide.f_2.HIGH);
        // shapeType 1 uses ShapeTransformation, and 2 and 3 use other transformations. Any other
        // value applies no shape.
        if (shapeType == 1) {
            options.h0(new ShapeTransformation());
        } else if (shapeType == 2) {
            options.h0(new com.bumptech.glide.load.r.d.k_2());
        } else if (shapeType == 3) {
            // Shape 3 reads the dp_6 dimension from appContext's resources, so init() must have
            // run.
            options.l0(new com.bumptech.glide.load.r.d.i_2(), new com.bumptech.glide.load.r.d.z(appContext.getResources().getDimensionPixelOffset(R.dimen.dp_6)));
        }
        com.bumptech.glide.h_2<Drawable> requestBuilder =
                com.bumptech.glide.b_2.u(appContext)
                        .t(uri)
                        .a(options);
        // With a custom target, the result goes there instead of into imageView.
        if (target == null) {
            requestBuilder.z0(imageView);
        } else {
            requestBuilder.w0(target);
        }

    }

    public static void loadWithStyle(@NonNull ImageView imageView,
                                     @Nullable String uri,
                                     int shapeType,
                                     @Nullable com.bumptech.glide.o.l.h_2 target) {
        final com.bumptech.glide.o.h_2 options = new com.bumptech.glide.o.h_2()
                .f(com.bumptech.glide.load.p.j_2.a_4)
                .g0(60 * 1000)
                .X(com.bumptech.glide.f_2.HIGH);
        if (shapeType == 1) {
            options.h0(new ShapeTransformation());
        } else if (shapeType == 2) {
            options.h0(new com.bumptech.glide.load.r.d.k_2());
        } else if (shapeType == 3) {
            options.m0(new com.bumptech.glide.load.r.d.i_2(), new com.bumptech.glide.load.r.d.z(appContext.getResources().getDimensionPixelOffset(R.dimen.dp_6)));
        }
        com.bumptech.glide.h_2<Drawable> requestBuilder =
                com.bumptech.glide.b_2.u(appContext)
                        .t(uri)
                        .a(options);
        if (target == null) {
            requestBuilder.z0(imageView);
        } else {
            requestBuilder.w0(target);
        }

    }

    public static void loadCircle(@NonNull ImageView imageView,
                                  @Nullable String uri,
                                  @DrawableRes int placeHolder) {
        final com.bumptech.glide.o.h_2 options = new com.bumptech.glide.o.h_2()
                .V(placeHolder)
                .f(com.bumptech.glide.load.p.j_2.a_4)
                .g0(60 * 1000)
                .X(com.bumptech.glide.f_2.HIGH);

        com.bumptech.glide.b_2.u(appContext)
                .h()    // 强制生成图片
                .D0(uri)
                .a(options)
                .w0(new CircleBitmapTarget(imageView));

    }

    public static void loadIfNotEmpty(@NonNull ImageView imageView,
                                      @Nullable String uri,
                                      @Nullable com.bumptech.glide.o.l.h_2 target) {
        // A null or empty uri starts no request, so the view keeps whatever it showed.
        if (!TextUtils.isEmpty(uri)) {
            loadWithStyle(imageView, uri, 0, target);
        }
    }
}
