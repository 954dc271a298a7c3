/*
 * A SpannableStringBuilder that records style ranges while text is appended and sets them all at
 * once. addSpan covers from the last markStart position, or else from the start of the latest
 * append, up to the current end. applySpans must be called after the last addSpan for the styles
 * to reach the text.
 */
package com.selverio.wallet.util;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 多样式拼接工具
 */
public class StyledTextBuilder extends SpannableStringBuilder {
    private static class SpanEntry {
        int start, end;
        StyleSpan style;
        public SpanEntry(int start, int end, StyleSpan style) {
            this.start = start;
            this.end = end;
            this.style = style;
        }
    }

    private List<SpanEntry> spans = new ArrayList<>();
    private int segmentStart;
    private int pendingStart = -1;

    public void applySpans() {
        for (SpanEntry entry : spans) {
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted later at a span's end take on its
            // style.
            setSpan(entry.style, entry.start, entry.end, SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    public SpannableStringBuilder addSpan(StyleSpan styleSpan) {
        int start = pendingStart != -1 ? pendingStart : segmentStart;
        spans.add(new SpanEntry(start, length(), styleSpan));
        pendingStart = -1;
        return this;
    }

    public SpannableStringBuilder markStart() {
        pendingStart = length();
        return this;
    }

    @Override
    public SpannableStringBuilder append(CharSequence text) {
        segmentStart = length();
        return super.append(text);
    }
}
