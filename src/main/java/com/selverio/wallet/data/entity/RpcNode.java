/*
 * Describes one RPC node entry, with selection state and a delay that starts at 0L.
 */
package com.selverio.wallet.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RpcNode implements MultiItemEntity, Serializable {

    public static final int NORMAL = 0;
    public static final int CUSTOM = 1;

    public String node;
    public boolean isNormal;
    public boolean isSelect;
    public Long delay = 0L;

    @Override
    public int getItemType() {
        // isNormal true gives layout NORMAL (0); false gives CUSTOM (1).
        return isNormal ? NORMAL : CUSTOM;
    }
}
