package com.selverio.wallet.data.entity.walletconnect;

/**
 * A message that a DApp asks the wallet to sign: shown to the user as its user message and
 * answered through its callback id.
 */
public interface Signable {

    CharSequence getUserMessage();

    String getOrigin();

    long getCallbackId();
}
