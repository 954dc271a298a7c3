package com.selverio.wallet.data.entity.walletconnect;

import org.web3j.crypto.StructuredDataEncoder;

import java.io.IOException;

/**
 * EIP-712 typed data (eth_signTypedData). prehash is "\u0019\u0001" + domain hash + message hash,
 * whose Keccak-256 is the hash that is signed; the user message is the JSON as given.
 */
public class EthereumTypedMessage extends EthereumMessage {

    public EthereumTypedMessage(String json, String origin, long callbackId) throws IOException {
        super(json, origin, callbackId, false, new StructuredDataEncoder(json).getStructuredData());
    }
}
