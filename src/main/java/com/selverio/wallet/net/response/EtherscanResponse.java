package com.selverio.wallet.net.response;

/**
 * A block explorer's envelope; the app reads its result.
 */
public class EtherscanResponse<T> {

    private T result;

    public T getResult() {
        return result;
    }
}
