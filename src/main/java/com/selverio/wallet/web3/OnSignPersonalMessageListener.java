package com.selverio.wallet.web3;

import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;

/**
 * Told when the page in a Web3View asks for personal_sign.
 */
public interface OnSignPersonalMessageListener {
    void onSignPersonalMessage(EthereumMessage message);
}
