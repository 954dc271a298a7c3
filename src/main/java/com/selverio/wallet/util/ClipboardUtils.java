/*
 * Static helpers that put plain text on the system clipboard and check strings; copy and copyText
 * do the same thing.
 */
package com.selverio.wallet.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Clipboard and text checks shared by the screens.
 */
public class ClipboardUtils {

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyText(Context context, String text) {
        copy(context, text);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** 6 to 20 characters, with at least one digit and one letter. */
    public static boolean isValidPassword(String password) {
        // A null password throws. Letters mean Unicode upper- or lower-case, so "abc123" passes
        // and "123456" fails for lack of a letter.
        return password.length() >= 6 && password.length() <= 20
                && password.matches(".*\\d.*") && password.matches(".*[\\p{Lu}\\p{Ll}].*");
    }
}
