/*
 * Keeps one shared web3j client for the BSC node. The first call reads current_bsc_rpc_node from
 * MMKV and falls back to bscNodeUrl when nothing is saved or the value does not start with "http".
 * resetBscWeb3 swaps in a client on bscNodeUrl and ignores the saved value.
 */
package com.selverio.wallet.network;

import com.selverio.wallet.config.AppConstants;

import com.tencent.mmkv.MMKV;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;

public class BscWeb3Holder {


    private static volatile Web3j instance;

    public static Web3j getBscWeb3() {
        if (instance == null) {
            synchronized (Web3j.class) {
                if (instance == null) {
                    MMKV kv = MMKV.defaultMMKV();
                    String nodeUrl = kv.decodeString("current_bsc_rpc_node");
                    if (nodeUrl == null || !nodeUrl.startsWith("http")) {
                        nodeUrl = AppConstants.NodeUrls.bscNodeUrl;
                    }
                    instance = Web3j.build(new HttpService(nodeUrl));
                }
            }
        }
        return instance;
    }
    public static Web3j resetBscWeb3() {
        return  instance = Web3j.build(new HttpService(AppConstants.NodeUrls.bscNodeUrl));
    }

}
