package com.zzhoujay.richtext;

/**
 * Stand-in for RichText's image holder (not served): only the scale types the app names.
 */
public class ImageHolder {

    public enum ScaleType {
        fit_center
    }
}
