/*
 * Holds a gas response: an error code, three tiers named fast, normal and slow (each with three
 * string fields), an update time and a seconds string.
 */
package com.selverio.wallet.data.entity;

public class CommonGas {
    public String error_code;

    public Data data;

    public static class Data{

        public Gas fast;
        public Gas normal;
        public Gas slow;

        public String update_at;

        public static class Gas{
            public String price;
            public String estimated_seconds;
            public String front_tx_count;
        }
    }

    public String _seconds;
}
