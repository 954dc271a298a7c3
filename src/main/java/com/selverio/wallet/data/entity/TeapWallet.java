/*
 * Holds a name, an address and a value, all as strings, in a Serializable form.
 */
package com.selverio.wallet.data.entity;

import java.io.Serializable;

public class TeapWallet implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String address;
    public String value;
}
