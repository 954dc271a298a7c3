package com.selverio.wallet.web3.entity;

import org.web3j.utils.Numeric;

/**
 * An account address as 0x-prefixed hex; EMPTY (all zeros) stands for no recipient, i.e. a
 * contract creation.
 */
public class Address {

    public static final Address EMPTY = new Address("0x0000000000000000000000000000000000000000");

    private final String value;

    public Address(String hex) {
        this.value = Numeric.prependHexPrefix(hex).toLowerCase();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Address && value.equals(((Address) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
