/*
 * Describes a network by name, symbol, RPC and scan URLs, numeric chain id and a main-network
 * flag, all set once through the constructor.
 */
package com.selverio.wallet.data.entity;

public class NetworkInfo {
    public String name;
    public String symbol;
    public String rpcUrl;
    public String scanUrl;
    public int chainId;
    public boolean isMainNetwork;

    public NetworkInfo(String n, String sym, String rpc, String sUrl, int cId, boolean isMain) {
        name = n;
        symbol = sym;
        rpcUrl = rpc;
        scanUrl = sUrl;
        chainId = cId;
        isMainNetwork = isMain;
    }
}
