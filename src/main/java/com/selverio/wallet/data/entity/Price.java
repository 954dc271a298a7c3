/*
 * Holds a coin's contract address, name, price, CNY rate and main-coin flag as read from JSON.
 * Gson fills three of these fields from snake_case keys named by their annotations.
 */
package com.selverio.wallet.data.entity;

import com.google.gson.annotations.SerializedName;

public class Price {

    private String contract;  // 币种的合约地址
    /**
     * Gson fills this from the assets_name key, so JSON that carries only a "name" key leaves it
     * null.
     */
    @SerializedName("assets_name")
    private String name; // 币种名
    private String price;  // 币种的价格
    /**
     * Read from the cny_rate key and kept as a String, so the exact text received is kept without
     * number parsing.
     */
    @SerializedName("cny_rate")
    private String cnyRate;
    /**
     * Read from the is_main key as an int flag.
     */
    @SerializedName("is_main")
    private int isMain; // 是否是主网币

    public Price() { }

    /**
     * The parameter order differs from the field order: name comes first, then contract, then
     * price, cnyRate and isMain.
     */
    public Price(String name, String contract, String price, String cnyRate, int isMain) {
        this.name = name;
        this.contract = contract;
        this.price = price;
        this.cnyRate = cnyRate;
        this.isMain = isMain;
    }

    public String getCnyRate() {
        return cnyRate;
    }

    public void setCnyRate(String cnyRate) {
        this.cnyRate = cnyRate;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Puts all five fields in one line, with the strings quoted; a null field prints as null.
     */
    @Override
    public String toString() {
        return "Price{" +
                "name='" + name + '\'' +
                ", contract='" + contract + '\'' +
                ", price='" + price + '\'' +
                ", cnyRate='" + cnyRate + '\'' +
                ", isMain=" + isMain +
                '}';
    }
}
