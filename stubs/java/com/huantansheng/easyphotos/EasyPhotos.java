package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for EasyPhotos (not served): the photo album is a device. Its screen
 * ({@link com.huantansheng.easyphotos.ui.EasyPhotosActivity}) hands back the pictures it is given,
 * as the library does, under {@link #RESULT_PHOTOS}. Only the members the app calls.
 */
public class EasyPhotos {

    /** The result extra: the chosen photos, an ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
