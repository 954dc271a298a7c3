/*
 * Represents one asset entry: its naming, decimals, contract, int flags, balance and value
 * strings, a wallet name, and the network it belongs to. Gson reads several fields from snake_case
 * keys through SerializedName. The nested Network value is stored in a single database column by
 * NetworkConverter, which writes it as JSON text and reads it back. Coin and its Network are both
 * Serializable, so a whole coin can pass through Java serialization.
 */
package com.selverio.wallet.data.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.Serializable;

public class Coin implements Serializable {
    /**
     * isExist is not set by either constructor and has no accessor. It starts false and changes
     * only through direct writes to the field.
     */
    public boolean isExist = false;

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it can be null, unlike the int fields, which start at 0.
     */
    public Long id;

    /**
     * The SerializedName values differ from the Java field names. Renaming a field leaves its
     * SerializedName value as written.
     */
    @SerializedName("assets_name")
    private String name;

    private String symbol;

    private String icon;

    private String walletName;

    /**
     * decimals has no SerializedName and reads from the key decimals. showDecimals is a separate
     * value that Gson fills from show_decimals, and nothing here keeps the two consistent with
     * each other.
     */
    private int decimals;

    @SerializedName("show_decimals")
    private int showDecimals;

    private String contract;

    @SerializedName("is_active")
    private int isActive;

    @SerializedName("is_main")
    private int isMain;

    /**
     * balance and value are Strings, so they keep exactly the text the source supplied, with no
     * numeric rounding.
     */
    private String balance;

    private String value;

    /**
     * Network must be Serializable because Coin keeps it as a field. Otherwise Java serialization
     * of a Coin would fail.
     */
    private Network network;

    /**
     * isCustomize and sort are public and also have accessors, so they can be changed without
     * going through the setters.
     */
    public int isCustomize;

    /**
     * 排序
     */
    public int sort;

    /**
     * address
     */
    public String toAddress;

    /**
     * transferValue
     */
    public String transferValue;

    /**
     * Takes fifteen values in field order. isExist, toAddress and transferValue are not among them
     * and keep their defaults: false, null and null.
     */
    public Coin(Long id, String name, String symbol, String icon,
            String walletName, int decimals, int showDecimals, String contract,
            int isActive, int isMain, String balance, String value,
            Network network, int isCustomize, int sort) {
        this.id = id;
        this.name = name;
        this.symbol = symbol;
        this.icon = icon;
        this.walletName = walletName;
        this.decimals = decimals;
        this.showDecimals = showDecimals;
        this.contract = contract;
        this.isActive = isActive;
        this.isMain = isMain;
        this.balance = balance;
        this.value = value;
        this.network = network;
        this.isCustomize = isCustomize;
        this.sort = sort;
    }

    public Coin() {
    }

    public String getBalance() {
        return this.balance;
    }

    public String getContract() {
        return this.contract;
    }

    public int getDecimals() {
        return this.decimals;
    }


    public String getIcon() {
        return this.icon;
    }

    public Long getId() {
        return this.id;
    }

    public int getIsActive() {
        return this.isActive;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsMain() {
        return this.isMain;
    }

    public String getName() {
        return this.name;
    }

    public Network getNetwork() {
        return this.network;
    }

    public int getShowDecimals() {
        return this.showDecimals;
    }


    public int getSort() {
        return this.sort;
    }


    public String getSymbol() {
        return this.symbol;
    }

    public String getValue() {
        return this.value;
    }

    public String getWalletName() {
        return walletName;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsCustomize(int isCustomize) {
        this.isCustomize = isCustomize;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setShowDecimals(int showDecimals) {
        this.showDecimals = showDecimals;
    }


    public void setSort(int sort) {
        this.sort = sort;
    }


    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }


    /**
     * Holds an int id and a name string. It has its own serialVersionUID because it is serialized
     * as part of every Coin that contains it.
     */
    public static class Network implements Serializable{
        private static final long serialVersionUID = 1L;
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Converts a Network to JSON text for storage and back again. Null maps to null in both
     * directions, so a coin without a network is read back without one.
     */
    public static class NetworkConverter implements PropertyConverter<Network, String> {
        @Override
        public String convertToDatabaseValue(Network network) {
            if (null == network) {
                return null;
            } else {
                return new Gson().toJson(network);
            }
        }

        @Override
        public Network convertToEntityProperty(String network) {
            if (network == null) {
                return null;
            } else {
                // Gson fills id and name from the matching JSON keys. Malformed text makes
                // fromJson throw an exception instead of returning null.
                return new Gson().fromJson(network, Network.class);
            }
        }
    }
}
