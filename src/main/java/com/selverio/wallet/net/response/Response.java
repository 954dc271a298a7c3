package com.selverio.wallet.net.response;

/**
 * The backend's envelope: a code (200 when the call succeeded), a message and the data.
 */
public class Response<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isOk() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
