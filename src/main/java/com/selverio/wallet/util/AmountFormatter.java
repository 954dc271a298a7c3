/*
 * Turns raw integer token amounts into display strings. formatBalance scales a balance down by
 * 10^decimals and formats it with grouping, while formatGwei converts a wei amount to gwei.
 */
package com.selverio.wallet.util;

import org.web3j.utils.Convert;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AmountFormatter {

    public static String formatBalance(BigDecimal balance, long decimals) {
        return formatWithPattern(balance, "###,###,###,##0.00#######", decimals);
    }


    private static String formatWithPattern(BigDecimal balance, String pattern, long decimals) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        // The division keeps 18 places and truncates. For example, balance 1234567 with decimals 6
        // gives 1.234567 and shows as "1.234567", and 5000000 shows as "5.00".
        BigDecimal value = balance.divide(new BigDecimal(Math.pow(10, decimals)), 18, RoundingMode.DOWN);

        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(value);
    }

    public static String formatGwei(BigInteger gwei) {
        BigDecimal bigDecimal = new BigDecimal(gwei);
        return Convert.fromWei(bigDecimal, Convert.Unit.GWEI).toPlainString();
    }

}
