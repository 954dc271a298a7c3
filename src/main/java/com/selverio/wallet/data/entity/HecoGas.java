/*
 * Holds a response code and low, median and fast price levels as whole numbers.
 */
package com.selverio.wallet.data.entity;

public class HecoGas {

    public int code;
    public Price prices;

    public static class Price {
        public int low;
        public int median;
        public int fast;
    }

}
