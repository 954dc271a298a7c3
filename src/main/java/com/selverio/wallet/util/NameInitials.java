package com.selverio.wallet.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

/**
 * Letters taken from a name: the avatar text of a wallet or contact, and the index letter a
 * contact is grouped under.
 */
public class NameInitials {

    /** The name's first character, upper-cased; "" for an empty name. */
    public static String initials(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase(Locale.ROOT);
    }

    /**
     * A to Z for a name that starts with a Latin letter or a Chinese character (its pinyin
     * initial), otherwise "#".
     */
    public static String getInitials(String name) {
        String letter = initials(name == null ? "" : name.trim());
        String[] pinyin = letter.length() == 1 ? PinyinHelper.toHanyuPinyinStringArray(letter.charAt(0)) : null;
        if (pinyin != null && pinyin.length > 0) {
            letter = pinyin[0].substring(0, 1).toUpperCase(Locale.ROOT);
        }
        return letter.length() == 1 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#";
    }
}
