package com.selverio.wallet.net.response;

/**
 * A block explorer's envelope: status "1" with the result, or "0" with a message.
 */
public class EtherscanResponse<T> {

    private String status;
    private String message;
    private T result;

    public T getResult() {
        return result;
    }
}
