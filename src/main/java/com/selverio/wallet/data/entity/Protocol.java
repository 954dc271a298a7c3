/*
 * Wraps a single content string and adds no behaviour.
 */
package com.selverio.wallet.data.entity;

public class Protocol {

    public String content;

}
