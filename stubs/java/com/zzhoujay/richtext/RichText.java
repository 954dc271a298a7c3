package com.zzhoujay.richtext;

import android.content.Context;

/**
 * Stand-in for RichText (com.zzhoujay.richtext, not served): HTML rendered into a TextView through
 * android.text.Html. Only the members the app calls.
 */
public class RichText {

    /** The library keeps its image cache there; the stand-in loads no images and keeps none. */
    public static void initCacheDir(Context context) {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
