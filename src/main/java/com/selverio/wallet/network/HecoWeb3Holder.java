/*
 * Keeps one shared web3j client for the Heco node. The first call reads current_heco_rpc_node from
 * MMKV and falls back to hecoNodeUrl when the value is missing or not "http"-prefixed.
 * resetHecoWeb3 replaces the client with one on hecoNodeUrl and ignores the saved value.
 */
package com.selverio.wallet.network;

import com.selverio.wallet.config.AppConstants;

import com.tencent.mmkv.MMKV;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;

public class HecoWeb3Holder {

    private static volatile Web3j instance;

    public static Web3j getHecoWeb3() {
        if (instance == null) {
            synchronized (Web3j.class) {
                if (instance == null) {
                    MMKV kv = MMKV.defaultMMKV();
                    String nodeUrl = kv.decodeString("current_heco_rpc_node");
                    if (nodeUrl == null || !nodeUrl.startsWith("http")) {
                        nodeUrl = AppConstants.NodeUrls.hecoNodeUrl;
                    }
                    instance = Web3j.build(new HttpService(nodeUrl));
                }
            }
        }
        return instance;
    }
    public static Web3j resetHecoWeb3() {
        return  instance = Web3j.build(new HttpService(AppConstants.NodeUrls.hecoNodeUrl));
    }

}
