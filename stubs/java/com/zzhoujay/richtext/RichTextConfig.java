/*
 * The builder only records the clickable flag; into() then sets the text at once from
 * Html.fromHtml, treating a null source as empty, and attaches link handling when clickable is
 * set.
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Stand-in for RichText's options (not served). The image options are taken and not used: the
 * stand-in shows no images; links are followed when clickable is set.
 */
public class RichTextConfig {

    public static class RichTextConfigBuild {

        private final String source;
        private boolean clickable;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            return this;
        }

        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            return this;
        }

        public RichTextConfigBuild borderSize(float size) {
            return this;
        }

        public RichTextConfigBuild borderRadius(float radius) {
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            return this;
        }

        public RichTextConfigBuild resetSize(boolean resetSize) {
            return this;
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            return this;
        }

        /** Renders the HTML into the view. */
        public void into(TextView textView) {
            textView.setText(Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY));
            if (clickable) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
