/*
 * connect() stores the session, the wallet's meta and its peer id, then opens the WebSocket with
 * this object as the listener. onOpen subscribes, and handle() decrypts each incoming frame,
 * parses it as JSON-RPC and dispatches it by method to the Listener. Incoming events pass through
 * deliver(), which holds them under the object's lock until setListener() replays them in order.
 * handle() stores the handshake id and the DApp's peer id and meta from wc_sessionRequest. Every
 * answer is published to that remotePeerId through publish(), which drops messages once the socket
 * is gone.
 */
package com.selverio.wallet.walletconnect;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;
import com.selverio.wallet.data.entity.walletconnect.EthereumTypedMessage;
import com.selverio.wallet.data.entity.walletconnect.WCRequest;
import com.selverio.wallet.walletconnect.entity.WCPeerMeta;

import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The wallet's side of a WalletConnect 1 session. A WebSocket to the session's bridge subscribes
 * to the session topic (where the DApp's session request waits) and to the wallet's own peer id
 * (where its later requests come); answers go to the DApp's peer id. Every payload is JSON-RPC
 * 2.0, encrypted with AES-256-CBC under the session key and signed with HMAC-SHA256 over
 * ciphertext and iv.
 */
public class WCClient extends WebSocketListener {

    /** The client's events, called on the socket's thread. */
    public interface Listener {
        void onSessionRequest(long id, WCPeerMeta peer, long chainId);

        void onEthSign(long id, EthereumMessage message);

        void onEthSendTransaction(long id, WCRequest.EthTransaction transaction);

        void onDisconnect();

        void onFailure(Throwable throwable);
    }

    private final Gson gson = new Gson();
    private final OkHttpClient httpClient;
    /** Events that came before the listener was set. */
    private final List<Runnable> held = new ArrayList<>();
    private Listener listener;
    /**
     * Written by disconnect() and onFailure() and read by publish(), possibly on different
     * threads; publish copies it to a local once.
     */
    private volatile WebSocket socket;
    private WCSession session;
    private WCPeerMeta peerMeta;
    private WCPeerMeta remotePeerMeta;
    private String peerId;
    private String remotePeerId;
    /**
     * JSON-RPC id of the DApp's wc_sessionRequest. approveSession and rejectSession answer with
     * it, so they only make sense after that request has arrived.
     */
    private long handshakeId;

    public WCClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void connect(WCSession session, WCPeerMeta peerMeta, String peerId) {
        this.session = session;
        this.peerMeta = peerMeta;
        this.peerId = peerId;
        // The bridge URL comes from the session; OkHttp calls onOpen, onMessage and onFailure back
        // on its own thread.
        socket = httpClient.newWebSocket(new Request.Builder().url(session.getBridge()).build(), this);
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
        // Replays the held events in arrival order while holding the lock, so no new event can run
        // in between.
        for (Runnable event : held) event.run();
        held.clear();
    }

    public String getPeerId() {
        return peerId;
    }

    public String getRemotePeerId() {
        return remotePeerId;
    }

    public WCPeerMeta getRemotePeerMeta() {
        return remotePeerMeta;
    }

    public void approveSession(List<String> accounts, long chainId) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("approved", true);
        result.put("chainId", chainId);
        // networkId is sent equal to chainId.
        result.put("networkId", chainId);
        result.put("accounts", accounts);
        result.put("peerId", peerId);
        result.put("peerMeta", peerMeta);
        // The session answer is an ordinary JSON-RPC result to the handshake id. It carries the
        // wallet's peer id and meta so the DApp can reach the wallet.
        approveRequest(handshakeId, result);
    }

    public void rejectSession(String message) {
        rejectRequest(handshakeId, message);
        // The error goes out before the socket closes, because publish would silently drop it
        // afterwards.
        disconnect();
    }

    public void approveRequest(long id, Object result) {
        Map<String, Object> response = message(id);
        response.put("result", result);
        publish(response);
    }

    public void rejectRequest(long id, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        // -32000 is in the JSON-RPC server-error range and is used for every rejection here.
        error.put("code", -32000);
        error.put("message", message);
        Map<String, Object> response = message(id);
        response.put("error", error);
        publish(response);
    }

    /** Tells the DApp that the session is over, then closes the socket. */
    public void killSession() {
        // The current time in milliseconds serves as the request id, since the class keeps no id
        // counter.
        Map<String, Object> request = message(System.currentTimeMillis());
        request.put("method", "wc_sessionUpdate");
        // params is [{"approved":false}], the same shape handle() reads from an incoming
        // wc_sessionUpdate.
        request.put("params", Collections.singletonList(Collections.singletonMap("approved", false)));
        publish(request);
        disconnect();
    }

    public void disconnect() {
        // 1000 is the WebSocket normal-closure code. Clearing the field makes later publish calls
        // do nothing.
        if (socket != null) socket.close(1000, null);
        socket = null;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        subscribe(webSocket, session.getTopic());
        subscribe(webSocket, peerId);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Parsing waits together with the event while no listener is set, because handle() calls
        // the listener and may publish replies.
        deliver(() -> handle(text));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // Cleared before notifying, so answers sent from the listener are dropped instead of being
        // written to a failed socket.
        socket = null;
        deliver(() -> listener.onFailure(t));
    }

    /**
     * Synchronized with setListener, so an event either joins held before the replay or runs after
     * the listener is set, never both.
     */
    private synchronized void deliver(Runnable event) {
        if (listener == null) held.add(event);
        else event.run();
    }

    private void handle(String text) {
        JsonObject request;
        try {
            // The bridge frame's payload field holds the encrypted JSON as a string, which is
            // decrypted with the session's hex key.
            String payload = JsonParser.parseString(text).getAsJsonObject().get("payload").getAsString();
            request = JsonParser.parseString(decrypt(payload, session.getKey())).getAsJsonObject();
        } catch (Exception e) {
            // A frame that fails to parse, verify or decrypt is reported as a failure and not
            // answered, since its id is unknown.
            listener.onFailure(e);
            return;
        }
        // Answers to the wallet's own requests carry no method.
        if (!request.has("method")) return;
        long id = request.get("id").getAsLong();
        JsonArray params = request.getAsJsonArray("params");
        // Sign requests carry the DApp's URL as their origin, or "" while its meta is not yet
        // known.
        String origin = remotePeerMeta != null ? remotePeerMeta.getUrl() : "";
        try {
            switch (request.get("method").getAsString()) {
                case "wc_sessionRequest":
                    JsonObject param = params.get(0).getAsJsonObject();
                    // handshakeId is kept for approveSession or rejectSession. A missing or
                    // JSON-null chainId is passed on as 0.
                    handshakeId = id;
                    remotePeerId = param.get("peerId").getAsString();
                    remotePeerMeta = gson.fromJson(param.get("peerMeta"), WCPeerMeta.class);
                    JsonElement chainId = param.get("chainId");
                    listener.onSessionRequest(id, remotePeerMeta, chainId == null || chainId.isJsonNull() ? 0 : chainId.getAsLong());
                    break;
                case "wc_sessionUpdate":
                    // Only approved=false ends the session; an approved update is ignored. The
                    // socket closes before the listener hears of it.
                    if (!params.get(0).getAsJsonObject().get("approved").getAsBoolean()) {
                        disconnect();
                        listener.onDisconnect();
                    }
                    break;
                case "eth_sign":
                    // eth_sign params are [address, message] and personal_sign params are
                    // [message, address], hence index 1 here and index 0 below. The last
                    // constructor argument is false here and true for personal_sign.
                    listener.onEthSign(id, new EthereumMessage(params.get(1).getAsString(), origin, id, false));
                    break;
                case "personal_sign":
                    listener.onEthSign(id, new EthereumMessage(params.get(0).getAsString(), origin, id, true));
                    break;
                case "eth_signTypedData":
                    // Typed data is also read from index 1, after the address.
                    listener.onEthSign(id, new EthereumTypedMessage(params.get(1).getAsString(), origin, id));
                    break;
                case "eth_sendTransaction":
                    // Gson maps the first param object field by field onto the transaction entity.
                    listener.onEthSendTransaction(id, gson.fromJson(params.get(0), WCRequest.EthTransaction.class));
                    break;
                default:
                    // Unknown methods get the -32000 error instead of being ignored, so the DApp
                    // is not left waiting.
                    rejectRequest(id, "Method not supported");
            }
        } catch (Exception e) {
            // A malformed params array or a listener that throws is answered with an error
            // carrying the exception message, or "null" when the exception has none.
            rejectRequest(id, String.valueOf(e.getMessage()));
        }
    }

    private void subscribe(WebSocket webSocket, String topic) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("topic", topic);
        frame.put("type", "sub");
        // A sub frame carries an empty payload; silent is set on every frame this class sends.
        frame.put("payload", "");
        frame.put("silent", true);
        webSocket.send(gson.toJson(frame));
    }

    private void publish(Map<String, Object> message) {
        WebSocket webSocket = socket;
        if (webSocket == null) return;
        Map<String, Object> frame = new LinkedHashMap<>();
        // Every publish goes to the DApp's peer id, so nothing can be answered before
        // wc_sessionRequest has set it.
        frame.put("topic", remotePeerId);
        frame.put("type", "pub");
        try {
            frame.put("payload", encrypt(gson.toJson(message), session.getKey()));
        } catch (GeneralSecurityException e) {
            // Wrapped as unchecked, so it propagates to whoever called the approve, reject or kill
            // method.
            throw new IllegalStateException(e);
        }
        frame.put("silent", true);
        webSocket.send(gson.toJson(frame));
    }

    private static Map<String, Object> message(long id) {
        Map<String, Object> message = new LinkedHashMap<>();
        // id comes before jsonrpc in the JSON because LinkedHashMap keeps insertion order.
        message.put("id", id);
        message.put("jsonrpc", "2.0");
        return message;
    }

    /** The payload {"data","hmac","iv"} of the text, hex without prefix. */
    public static String encrypt(String text, String key) throws GeneralSecurityException {
        // A new random 16-byte IV for each payload, since CBC under one key needs a fresh IV per
        // message.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("data", Numeric.toHexStringNoPrefix(data));
        // The MAC covers the ciphertext followed by the IV, the same input decrypt() checks.
        payload.put("hmac", Numeric.toHexStringNoPrefix(hmac(key, data, iv)));
        payload.put("iv", Numeric.toHexStringNoPrefix(iv));
        return new Gson().toJson(payload);
    }

    /** The text of a payload; one whose HMAC does not match is refused. */
    public static String decrypt(String payload, String key) throws GeneralSecurityException {
        JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
        byte[] data = Numeric.hexStringToByteArray(json.get("data").getAsString());
        byte[] iv = Numeric.hexStringToByteArray(json.get("iv").getAsString());
        // MessageDigest.isEqual compares in constant time, and the HMAC is checked before any
        // decryption is tried.
        if (!MessageDigest.isEqual(hmac(key, data, iv), Numeric.hexStringToByteArray(json.get("hmac").getAsString()))) {
            throw new GeneralSecurityException("Invalid HMAC");
        }
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The session key is hex; 64 hex characters give the 32 bytes of an AES-256 key.
        cipher.init(mode, new SecretKeySpec(Numeric.hexStringToByteArray(key), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static byte[] hmac(String key, byte[] data, byte[] iv) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Numeric.hexStringToByteArray(key), "HmacSHA256"));
        mac.update(data);
        // doFinal(iv) appends the IV to the data already fed in, so the MAC input is the data
        // followed by the IV.
        return mac.doFinal(iv);
    }
}
