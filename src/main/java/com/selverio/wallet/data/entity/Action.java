/*
 * Plain holder for three public string fields, with no behaviour of its own.
 */
package com.selverio.wallet.data.entity;

public class Action {
    public String type;
    public String funcName;
    public String data;
}
