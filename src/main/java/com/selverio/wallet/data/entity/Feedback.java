/*
 * Key and value strings with a selection flag that defaults to false.
 */
package com.selverio.wallet.data.entity;

public class Feedback {
    public String key;
    public String value;
    public boolean isSelect;
}
