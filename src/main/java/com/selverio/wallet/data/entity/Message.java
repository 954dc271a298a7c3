/*
 * Describes one message entry with nested transfer details, and picks its list layout from whether
 * an address is present.
 */
package com.selverio.wallet.data.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Message implements MultiItemEntity, Serializable {

    public static final int TRANSFER = 0;
    public static final int UPDATE = 1;

    public String content;
    public String created_at;
    public Data data;
    public int id;
    public int status;
    public String title;
    public String updated_at;

    public String address;
    public String href;
    public String img;

    @Override
    public int getItemType() {
        // A null or empty address selects UPDATE (1); any non-empty address selects TRANSFER (0),
        // so a message whose address is "x" shows as a transfer item.
        return TextUtils.isEmpty(address) ? UPDATE : TRANSFER;
    }

    /**
     * Transfer details nested under data; create_time is a boxed Long and can stay null.
     */
    public static class Data implements Serializable {

        public String amount;
        public int chain_type;
        public String contract;
        public Long create_time;
        public int decimals;
        public String from_addr;
        public String symbol;
        public String to_addr;
        public String trade_type;
        public String tx_hash;
        public String wallet_name;

    }

}
