package com.selverio.wallet.ui;

/**
 * Reports only the outcome. Neither callback carries data.
 */
public interface LoadCallback {

    void onSuccess();

    void onFailure();
}
