package com.selverio.wallet.web3.entity;

import java.math.BigInteger;

/**
 * A transaction a page asks to send. value is 0 when the page gives none; payload, gasLimit and
 * gasPrice are null when it gives none; callbackId is the page's callback id.
 */
public class Web3Transaction {

    public final Address recipient;
    public final BigInteger value;
    public final BigInteger gasLimit;
    public final BigInteger gasPrice;
    public final String payload;
    public final long callbackId;

    public Web3Transaction(Address recipient, BigInteger value, BigInteger gasLimit, BigInteger gasPrice,
                           String payload, long callbackId) {
        this.recipient = recipient;
        this.value = value;
        this.gasLimit = gasLimit;
        this.gasPrice = gasPrice;
        this.payload = payload;
        this.callbackId = callbackId;
    }

    @Override
    public String toString() {
        return "Web3Transaction{to=" + recipient + ", value=" + value + ", gasLimit=" + gasLimit
                + ", gasPrice=" + gasPrice + ", payload=" + payload + ", callback=" + callbackId + "}";
    }
}
