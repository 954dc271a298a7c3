/*
 * Carries a transfer request in public fields and turns it into a Coin that already holds the
 * amount and destination address.
 */
package com.selverio.wallet.data.entity;

import java.io.Serializable;

public class TransferAction implements Serializable {

    public static final long serialVersionUID = 1L;

    public int id;
    public String description;
    public String count;
    public String address;
    public String network;
    public String contract;
    public String symbol;
    public String assets_name; // 币的名字
    public int decimals;
    public int is_main;
    public String icon; // 币的图标

    public TransferAction() { }
    /**
     * Copies the token details onto a new Coin and wraps the network name in a new Coin.Network.
     * It moves count and address into transferValue and toAddress; id and description are not
     * carried over. showDecimals is set to 6 whatever decimals holds, so a token with decimals 18
     * is still shown with 6.
     */
    public Coin toCoin() {
        final Coin coin = new Coin();
        coin.setName(assets_name);
        coin.setSymbol(symbol);
        coin.setIcon(icon);
        coin.setDecimals(decimals);
        coin.setShowDecimals(6);
        coin.setContract(contract);
        coin.setIsMain(is_main);
        Coin.Network mNetWork = new Coin.Network();
        mNetWork.setName(this.network);
        coin.setNetwork(mNetWork);
        coin.transferValue = this.count;
        coin.toAddress = this.address;
        return coin;
    }
}
