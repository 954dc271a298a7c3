package com.selverio.wallet.util;

import java.math.BigDecimal;

/**
 * Converts amounts between wei and larger units (as web3j's Convert does) and between a token's
 * smallest unit and its decimal amount.
 */
public class AmountFormatter2 {

    public enum EthUnit {
        GWEI(9),
        ETHER(18);

        private final BigDecimal weiFactor;

        EthUnit(int decimals) {
            this.weiFactor = BigDecimal.TEN.pow(decimals);
        }
    }

    public static BigDecimal fromWei(BigDecimal wei, EthUnit unit) {
        return wei.divide(unit.weiFactor);
    }

    public static BigDecimal weiToUnit(BigDecimal wei, EthUnit unit) {
        return fromWei(wei, unit);
    }

    public static BigDecimal convert(String wei, EthUnit unit) {
        return fromWei(new BigDecimal(wei), unit);
    }

    public static BigDecimal convertUnit(String wei, EthUnit unit) {
        return convert(wei, unit);
    }

    public static String convertToUnit(String wei, EthUnit unit) {
        return convert(wei, unit).stripTrailingZeros().toPlainString();
    }

    public static String formatUnit(String wei, EthUnit unit) {
        return convertToUnit(wei, unit);
    }

    public static BigDecimal toWei(BigDecimal value, EthUnit unit) {
        return value.multiply(unit.weiFactor);
    }

    public static BigDecimal toWei(String value, EthUnit unit) {
        return toWei(new BigDecimal(value), unit);
    }

    /**
     * The amount in the token's smallest unit, e.g. "1.5" with 6 decimals gives 1500000.
     */
    public static BigDecimal parseUnits(String value, int decimals) {
        return new BigDecimal(value).multiply(BigDecimal.TEN.pow(decimals));
    }

    /**
     * The decimal amount of a value in the token's smallest unit, e.g. "1500000" with 6 decimals
     * gives 1.5.
     */
    public static BigDecimal toDecimalAmount(String value, int decimals) {
        return new BigDecimal(value).divide(BigDecimal.TEN.pow(decimals));
    }

    public static String formatTokenAmount(String value, int decimals) {
        return toDecimalAmount(value, decimals).stripTrailingZeros().toPlainString();
    }

    public static String formatToken(String value, int decimals) {
        return formatTokenAmount(value, decimals);
    }
}
