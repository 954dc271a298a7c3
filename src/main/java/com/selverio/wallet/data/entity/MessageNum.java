/*
 * Wraps a single count, which stays 0 until it is set.
 */
package com.selverio.wallet.data.entity;

public class MessageNum {

    public int count;
}
