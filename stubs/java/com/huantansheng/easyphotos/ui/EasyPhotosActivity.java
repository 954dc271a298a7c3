package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' album screen (not served; the album is a device). It shows nothing:
 * the pictures the user picks are handed to {@link #onPicturesPicked}, which answers with the
 * photos already chosen followed by these, at most the album's count, and closes.
 */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_SELECTED = "selectedPhotos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
    }

    /** The pictures picked on the device, by file path. */
    public void onPicturesPicked(String... paths) {
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        ArrayList<Photo> photos = new ArrayList<>();
        ArrayList<Photo> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            photos.addAll(selected);
        }
        for (String path : paths) {
            if (photos.size() < count) {
                photos.add(new Photo(path));
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        finish();
    }
}
