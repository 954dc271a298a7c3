/*
 * A pair of callbacks: one receives result bytes, the other a Throwable, and each is given the
 * related Signable.
 */
package com.selverio.wallet.data.entity;

import com.selverio.wallet.data.entity.walletconnect.Signable;

public interface DAppFunction {
    void DAppReturn(byte[] data, Signable message);
    void DAppError(Throwable error, Signable message);
}
