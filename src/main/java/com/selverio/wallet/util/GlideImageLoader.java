/*
 * Static wrappers around Glide that build request options and load a URL into an ImageView or a
 * custom target. init must run first, because every request starts from the stored context and the
 * rounded-corner size is read from its resources. In the two shaped loaders, shapeType 1 applies
 * ShapeTransformation, 2 a circle crop, 3 a centre crop with R.dimen.dp_6 corners, and any other
 * value no transform. load and loadIfNotEmpty skip empty URLs and otherwise call loadWithStyle
 * with no shape, while loadCircle rounds the result through CircleBitmapTarget.
 */
package com.selverio.wallet.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.ShapeTransformation;

/**
 * 使用Glide封装的加载图片的工具类
 */
public class GlideImageLoader {

    /**
     * Requests start from this stored context rather than the view's context, so Glide binds them
     * to this context's lifecycle instead of the screen's.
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
                                           @Nullable Target target) {
        // The placeholder also serves as the error image, and requests time out after 60 × 1000 =
        // 60,000 ms.
        final RequestOptions options = new RequestOptions()
                .timeout(60 * 1000)
                .placeholder(placeHolder)
                .error(placeHolder)
                .priority(Priority.HIGH);
        // A freshly created RequestOptions is changed in place by transform, so its return value
        // does not need to be kept.
        if (shapeType == 1) {
            options.transform(new ShapeTransformation());
        } else if (shapeType == 2) {
            options.transform(new CircleCrop());
        } else if (shapeType == 3) {
            options.transform(new CenterCrop(), new RoundedCorners(appContext.getResources().getDimensionPixelOffset(R.dimen.dp_6)));
        }
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(appContext)
                        .load(uri)
                        .apply(options);
        // When a custom target is given, the ImageView is not used at all and the target decides
        // where the image goes.
        if (target == null) {
            requestBuilder.into(imageView);
        } else {
            requestBuilder.into(target);
        }

    }

    public static void loadWithStyle(@NonNull ImageView imageView,
                                     @Nullable String uri,
                                     int shapeType,
                                     @Nullable Target target) {
        // Unlike loadWithPlaceholder, this sets no placeholder or error image.
        // DiskCacheStrategy.ALL caches both the source data and the transformed result on disk.
        final RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(60 * 1000)
                .priority(Priority.HIGH);
        if (shapeType == 1) {
            options.transform(new ShapeTransformation());
        } else if (shapeType == 2) {
            options.transform(new CircleCrop());
        } else if (shapeType == 3) {
            options.transform(new CenterCrop(), new RoundedCorners(appContext.getResources().getDimensionPixelOffset(R.dimen.dp_6)));
        }
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(appContext)
                        .load(uri)
                        .apply(options);
        if (target == null) {
            requestBuilder.into(imageView);
        } else {
            requestBuilder.into(target);
        }

    }

    public static void loadCircle(@NonNull ImageView imageView,
                                  @Nullable String uri,
                                  @DrawableRes int placeHolder) {
        final RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(60 * 1000)
                .priority(Priority.HIGH);

        // asBitmap makes Glide decode a still Bitmap, which is the type CircleBitmapTarget takes.
        // The view is reached only through that target.
        Glide.with(appContext)
                .asBitmap()    // 强制生成图片
                .load(uri)
                .apply(options)
                .into(new CircleBitmapTarget(imageView));

    }

    public static void loadIfNotEmpty(@NonNull ImageView imageView,
                                      @Nullable String uri,
                                      @Nullable Target target) {
        // A null or empty URL starts no request, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(uri)) {
            loadWithStyle(imageView, uri, 0, target);
        }
    }
}
