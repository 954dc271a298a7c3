/*
 * Formats a raw integer amount as a plain decimal string: it divides by 10^decimal, truncates to
 * surplus places and drops trailing zeros.
 */
package com.selverio.wallet.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalFormatter {
    private static final BigDecimal ETHER_DIVISOR = BigDecimal.valueOf(1000000000000000000L);
    private static final BigDecimal GWEI_DIVISOR = BigDecimal.valueOf(1000000000L);

    public static String formatAmount(BigDecimal value, int decimal, int surplus) {
        BigDecimal divisor = new BigDecimal(Math.pow(10, decimal));
        // For example, value 1500000, decimal 6 and surplus 4 give 1.5000, which is then shown as
        // "1.5".
        BigDecimal result = value
                .divide(divisor, decimal, RoundingMode.DOWN)
                .setScale(surplus, RoundingMode.DOWN);
        result = result.stripTrailingZeros();
        return result.toPlainString();
    }
}
