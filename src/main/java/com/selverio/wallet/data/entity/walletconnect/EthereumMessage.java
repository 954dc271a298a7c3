package com.selverio.wallet.data.entity.walletconnect;

import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;

/**
 * A message for eth_sign or personal_sign. A "0x" message is hex-decoded. prehash holds the bytes
 * that are hashed and signed: the message behind the Ethereum prefix
 * "\u0019Ethereum Signed Message:\n" + length, so the signature recovers with the prefixed form.
 */
public class EthereumMessage implements Signable {

    public final String message;
    public final byte[] prehash;
    private final String origin;
    private final long callbackId;
    private final boolean isPersonal;

    public EthereumMessage(String message, String origin, long callbackId, boolean isPersonal) {
        this(message, origin, callbackId, isPersonal, prefixed(toBytes(message)));
    }

    protected EthereumMessage(String message, String origin, long callbackId, boolean isPersonal, byte[] prehash) {
        this.message = message;
        this.origin = origin;
        this.callbackId = callbackId;
        this.isPersonal = isPersonal;
        this.prehash = prehash;
    }

    /**
     * A personal message is text, shown decoded; any other message (usually a hash) as given.
     */
    @Override
    public CharSequence getUserMessage() {
        return isPersonal ? new String(toBytes(message), StandardCharsets.UTF_8) : String.valueOf(message);
    }

    @Override
    public String getOrigin() {
        return origin;
    }

    @Override
    public long getCallbackId() {
        return callbackId;
    }

    private static byte[] toBytes(String message) {
        if (message == null) return new byte[0];
        return Numeric.containsHexPrefix(message) ? Numeric.hexStringToByteArray(message)
                : message.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] prefixed(byte[] bytes) {
        byte[] prefix = ("\u0019Ethereum Signed Message:\n" + bytes.length).getBytes(StandardCharsets.UTF_8);
        byte[] result = new byte[prefix.length + bytes.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(bytes, 0, result, prefix.length, bytes.length);
        return result;
    }
}
