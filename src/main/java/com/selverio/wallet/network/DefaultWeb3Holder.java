/*
 * Lazily builds and caches one web3j client on ethNodeUrl, using double-checked locking on the
 * volatile field so concurrent first calls create only one.
 */
package com.selverio.wallet.network;

import com.selverio.wallet.config.AppConstants;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;

public class DefaultWeb3Holder {
    private static volatile Web3j instance;

    public static Web3j getDefaultWeb3() {
        if (instance == null) {
            synchronized (Web3j.class) {
                if (instance == null) {
                    instance = Web3j.build(new HttpService(AppConstants.NodeUrls.ethNodeUrl));
                }
            }
        }
        return instance;
    }
}
