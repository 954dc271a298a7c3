/*
 * Plays the DApp side of a WalletConnect 1 session over a WebSocket to the bridge at BRIDGE. The
 * constructor subscribes under clientId, uri() builds the link handed to the wallet, and request()
 * encrypts and publishes JSON-RPC calls. onMessage() checks, decrypts and queues each incoming
 * frame for next(). The first result that carries a peerId sets walletPeerId, which moves later
 * requests from the topic to the wallet. A failure in onMessage is queued as a "dappError" object
 * rather than thrown, so the test sees it through next().
 */
package com.selverio.wallet.walletconnect;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selverio.wallet.Await;

import org.web3j.utils.Numeric;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The DApp's side of WalletConnect 1 in the tests, written apart from WCClient: its own key,
 * topic and client id on the bridge stand-in, requests encrypted with the JDK's ciphers, and the
 * wallet's messages checked (HMAC over data then iv) and decrypted.
 */
public class DAppPeer extends WebSocketListener {

    public static final String BRIDGE = "ws://127.0.0.1:8705";

    /**
     * Serves as both the AES-256 key and the HMAC-SHA256 key, and is filled with random bytes in
     * the constructor.
     */
    public final byte[] key = new byte[32];
    public final String topic = UUID.randomUUID().toString();
    public final String clientId = UUID.randomUUID().toString();
    /**
     * Null until the wallet's answer to the session request arrives; it is written on the socket's
     * thread in onMessage.
     */
    public String walletPeerId;
    /**
     * Filled on OkHttp's listener thread and drained by next() on the test thread.
     */
    private final LinkedBlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
    private final WebSocket socket;
    /**
     * Each request pre-increments this value, so ids rise by one from the construction time. With
     * a start of 1000, the first request gets id 1001.
     */
    private long lastId = System.currentTimeMillis();

    public DAppPeer() {
        new SecureRandom().nextBytes(key);
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(BRIDGE).build(), this);
        // Subscribes under clientId so that frames the wallet publishes to this peer reach this
        // socket. OkHttp queues the frame until the connection opens.
        frame(clientId, "sub", "");
    }

    public String uri() throws Exception {
        return "wc:" + topic + "@1?bridge=" + URLEncoder.encode(BRIDGE, "UTF-8") + "&key=" + Numeric.toHexStringNoPrefix(key);
    }

    /** Sends a JSON-RPC request: the session request to the topic, the others to the wallet. */
    public long request(String method, Object... params) throws Exception {
        Map<String, Object> rpc = new HashMap<>();
        rpc.put("id", ++lastId);
        rpc.put("jsonrpc", "2.0");
        rpc.put("method", method);
        rpc.put("params", params);
        // A fresh random 16-byte IV is used for every message, as CBC needs.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] data = aes.doFinal(new Gson().toJson(rpc).getBytes(StandardCharsets.UTF_8));
        Map<String, String> payload = new HashMap<>();
        payload.put("data", Numeric.toHexStringNoPrefix(data));
        // The MAC covers the ciphertext followed by the IV, the same order onMessage checks.
        payload.put("hmac", Numeric.toHexStringNoPrefix(hmac(data, iv)));
        payload.put("iv", Numeric.toHexStringNoPrefix(iv));
        // Until the wallet's peerId is known, the only receiver is whoever subscribed to the
        // topic, which is where the session request goes.
        frame(walletPeerId == null ? topic : walletPeerId, "pub", new Gson().toJson(payload));
        // Returned so the test can match the wallet's reply by its id.
        return lastId;
    }

    public long sessionRequest(long chainId) throws Exception {
        Map<String, Object> meta = new HashMap<>();
        meta.put("name", "Test DApp");
        meta.put("url", "http://127.0.0.1:8700");
        meta.put("description", "");
        meta.put("icons", new String[0]);
        Map<String, Object> param = new HashMap<>();
        param.put("peerId", clientId);
        param.put("peerMeta", meta);
        param.put("chainId", chainId);
        return request("wc_sessionRequest", param);
    }

    /** The wallet's next message, waited for while the app's main looper runs. */
    public JsonObject next() {
        JsonObject[] message = new JsonObject[1];
        // The one-element array lets the lambda store the message it polled. The 10000 is passed
        // as Await.until's limit.
        assertTrue("no answer from the wallet", Await.until(() -> (message[0] = received.poll()) != null, 10000));
        return message[0];
    }

    public void close() {
        socket.close(1000, null);
    }

    private void frame(String topic, String type, String payload) {
        Map<String, Object> frame = new HashMap<>();
        frame.put("topic", topic);
        frame.put("type", type);
        frame.put("payload", payload);
        frame.put("silent", true);
        socket.send(new Gson().toJson(frame));
    }

    private byte[] hmac(byte[] data, byte[] iv) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        // Builds data followed by iv, so 32 bytes of data and a 16-byte IV give 48 bytes to MAC.
        byte[] both = Arrays.copyOf(data, data.length + iv.length);
        System.arraycopy(iv, 0, both, data.length, iv.length);
        return mac.doFinal(both);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            // The frame's payload field is itself a JSON string, so it is parsed a second time.
            JsonObject payload = JsonParser.parseString(JsonParser.parseString(text).getAsJsonObject()
                    .get("payload").getAsString()).getAsJsonObject();
            byte[] data = Numeric.hexStringToByteArray(payload.get("data").getAsString());
            byte[] iv = Numeric.hexStringToByteArray(payload.get("iv").getAsString());
            // MessageDigest.isEqual compares in constant time. The check runs before decryption,
            // so a frame with a bad MAC is never decrypted.
            if (!MessageDigest.isEqual(hmac(data, iv), Numeric.hexStringToByteArray(payload.get("hmac").getAsString()))) {
                throw new IllegalStateException("bad HMAC from the wallet");
            }
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            JsonObject message = JsonParser.parseString(new String(aes.doFinal(data), StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the wallet's answer to the session request carries result.peerId, so this sets
            // walletPeerId once that answer arrives.
            if (message.has("result") && message.get("result").isJsonObject()
                    && message.getAsJsonObject("result").has("peerId")) {
                walletPeerId = message.getAsJsonObject("result").get("peerId").getAsString();
            }
            received.add(message);
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("dappError", e.toString());
            received.add(error);
        }
    }
}
