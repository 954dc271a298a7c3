/*
 * Caches one web3j client for the node on qkiRpcUrl, or on the URL saved in MMKV under
 * current_rpc_node when that value starts with "http".
 */
package com.selverio.wallet.network;

import com.selverio.wallet.config.AppConstants;

import com.tencent.mmkv.MMKV;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;

public class RpcWeb3Holder {

    private static volatile Web3j instance;

    public static Web3j getRpcWeb3() {
        if (instance == null) {
            // Locks on Web3j.class, the same monitor the other holders use, so their first builds
            // wait on each other. The second null check stops a thread that waited here from
            // building a second client.
            synchronized (Web3j.class) {
                if (instance == null) {
                    MMKV kv = MMKV.defaultMMKV();
                    String nodeUrl = kv.decodeString("current_rpc_node");
                    if (nodeUrl == null || !nodeUrl.startsWith("http")) {
                        nodeUrl = AppConstants.NodeUrls.qkiRpcUrl;
                    }
                    instance = Web3j.build(new HttpService(nodeUrl));
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the cached client with one on qkiRpcUrl, so getRpcWeb3 returns the new one.
     */
    public static Web3j resetRpcWeb3() {
        return  instance = Web3j.build(new HttpService(AppConstants.NodeUrls.qkiRpcUrl));
    }
}
