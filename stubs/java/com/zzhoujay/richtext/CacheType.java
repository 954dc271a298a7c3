package com.zzhoujay.richtext;

/**
 * Stand-in for RichText's cache choice (not served).
 */
public enum CacheType {
    none
}
