package com.selverio.wallet.net.response;

import com.selverio.wallet.data.entity.Coin;

import java.util.List;

/**
 * One page of the supported assets.
 */
public class SupportAssetsResponse {

    private List<Coin> data;

    public List<Coin> getData() {
        return data;
    }
}
