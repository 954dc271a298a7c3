package com.selverio.wallet.web3;

import com.selverio.wallet.data.entity.walletconnect.EthereumTypedMessage;

/**
 * Told when the page in a Web3View asks for eth_signTypedData.
 */
public interface OnSignTypedMessageListener {
    void onSignTypedMessage(EthereumTypedMessage message);
}
