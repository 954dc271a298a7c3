/*
 * Parses number strings that may carry a lowercase 0x prefix. toBigIntegerOrNull reads a prefixed
 * string as hex and anything else as decimal, and the default variants fall back to a given value.
 * decodeLong uses Long.decode, which also accepts #, a sign, and a leading 0 meaning octal.
 */
package com.selverio.wallet.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;

public class HexUtils {
    /**
     * Strip Hex Prefix string.(去除0x)
     *
     * @param str the str
     * @return the string
     */
    @Nullable
    public static String stripHexPrefix(@Nullable String str) {
        if (str != null && isHexPrefixed(str)) {
            return str.substring(2);
        } else {
            return str;
        }
    }

    public static boolean isHexPrefixed(String input) {
        // Only a lowercase x counts as a prefix, so "0X1f" is treated as unprefixed, parsed as
        // decimal and rejected.
        return (input.length() > 1 && input.charAt(0) == '0') && (input.charAt(1) == 'x');
    }

    /**
     * 非法的16进制返回null
     *
     * @param hex hex
     * @return BigInteger
     */
    @Nullable
    public static BigInteger toBigIntegerOrNull(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return null;
        }
        try {
            final int radix;
            final boolean withHexPrefix = isHexPrefixed(hex);
            if (withHexPrefix) {
                radix = 16;
                hex = stripHexPrefix(hex);
            } else {
                radix = 10;
            }

            // For example, "0x1f" gives 31 and "31" gives 31, while "1f" fails decimal parsing and
            // yields null.
            return new BigInteger(hex, radix);
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    @NonNull
    public static BigInteger toBigIntegerOrDefault(String hex, BigInteger defaultValue) {
        BigInteger bigInteger = toBigIntegerOrNull(hex);
        return bigInteger != null ? bigInteger : defaultValue;
    }

    public static long toLongOrDefault(String hex, int defaultValue) {
        Long l;
        l = decodeLong(hex);
        if (l == null) {
            l = (long) defaultValue;
        }
        return l;
    }

    @Nullable
    public static Long decodeLong(String value) {
        try {
            // Values outside the long range also throw NumberFormatException and therefore give
            // null.
            return Long.decode(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
