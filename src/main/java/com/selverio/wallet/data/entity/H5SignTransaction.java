/*
 * Carries the fields of a transaction to be signed as strings, and adds getters that turn the four
 * numeric ones into BigInteger.
 */
package com.selverio.wallet.data.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigInteger;

public class H5SignTransaction implements Serializable {

    private static final long serialVersionUID = 1L;

    public String data;
    public String nonce;
    public String gasPrice;
    public String gasLimit;
    public String to;
    public String from;
    public String value;
    public String chainId;

    /**
     * A null or empty nonce gives zero; otherwise the text is parsed as base 10, so "21" gives 21
     * while "0x15" makes the BigInteger constructor throw NumberFormatException.
     */
    public BigInteger getNonce() {
        if (TextUtils.isEmpty(nonce)) return BigInteger.ZERO;
        else return new BigInteger(nonce);
    }

    public BigInteger getGasPrice() {
        if (TextUtils.isEmpty(gasPrice)) return BigInteger.ZERO;
        else return new BigInteger(gasPrice);
    }

    public BigInteger getGasLimit() {
        if (TextUtils.isEmpty(gasLimit)) return BigInteger.ZERO;
        else return new BigInteger(gasLimit);
    }

    public BigInteger getValue() {
        if (TextUtils.isEmpty(value)) return BigInteger.ZERO;
        else return new BigInteger(value);
    }
}
