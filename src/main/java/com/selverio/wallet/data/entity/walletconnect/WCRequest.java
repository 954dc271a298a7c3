package com.selverio.wallet.data.entity.walletconnect;

import com.selverio.wallet.walletconnect.entity.WCPeerMeta;

/**
 * One WalletConnect event of a session, queued by WalletConnectService until the screen polls
 * it. id is the JSON-RPC id that the answer carries.
 */
public class WCRequest {

    public enum Type {SESSION_REQUEST, SIGN_MESSAGE, SEND_TRANSACTION, DISCONNECT, FAILURE}

    public final String sessionId;
    public final long id;
    public final Type type;
    /** SESSION_REQUEST: the DApp and the chain it asks for (0 when it names none). */
    public WCPeerMeta peer;
    public long chainId;
    /** SIGN_MESSAGE */
    public EthereumMessage message;
    /** SEND_TRANSACTION */
    public EthTransaction transaction;
    /** FAILURE */
    public String error;

    public WCRequest(String sessionId, long id, Type type) {
        this.sessionId = sessionId;
        this.id = id;
        this.type = type;
    }

    /** The eth_sendTransaction parameter, hex quantities as the DApp sent them. */
    public static class EthTransaction {
        public String to;
        public String data;
        public String gas;
        public String gasLimit;
        public String gasPrice;
        public String value;
    }
}
