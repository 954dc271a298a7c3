package com.selverio.wallet.ui;

/**
 * Reports numbered steps, and then completion.
 */
public interface ProgressCallback {

    void onProgress(int step);

    void onComplete();
}
