/*
 * Checks WCSession link parsing and WCClient's payload encryption. A well-formed wc: link yields
 * its topic, its URL-decoded bridge and its key, while links lacking a part give null. A payload
 * encrypted with a key decrypts back to the same text, and one with an altered HMAC is refused.
 */
package com.selverio.wallet.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class WCClientTest {

    /**
     * 64 hex digits, which make a 32-byte key.
     */
    private static final String KEY = "5a8d1b3c0e7f29466b2c9d1e0f3a4b5c6d7e8f90a1b2c3d4e5f60718293a4b5c";

    @Test
    public void unparsableLinksAreRefused() {
        WCSession session = WCSession.Companion.from("wc:abc@1?bridge=ws%3A%2F%2F127.0.0.1%3A8705&key=" + KEY);
        assertEquals("abc", session.getTopic());
        assertEquals("ws://127.0.0.1:8705", session.getBridge());
        assertEquals(KEY, session.getKey());
        // Each link lacks one part: none at all, the wc: scheme, the key, the bridge, the version
        // after the topic, and the topic itself.
        for (String uri : new String[]{null, "https://127.0.0.1/?key=" + KEY, "wc:abc@1?key=" + KEY,
                "wc:abc@1?bridge=ws%3A%2F%2F127.0.0.1", "wc:abc?bridge=ws&key=" + KEY, "wc:@1?bridge=ws&key=" + KEY}) {
            assertNull(uri, WCSession.Companion.from(uri));
        }
    }

    @Test
    public void payloadRoundTripAndWrongHmacRefused() throws Exception {
        String payload = WCClient.encrypt("{\"id\":1,\"jsonrpc\":\"2.0\"}", KEY);
        assertEquals("{\"id\":1,\"jsonrpc\":\"2.0\"}", WCClient.decrypt(payload, KEY));

        JsonObject tampered = JsonParser.parseString(payload).getAsJsonObject();
        String hmac = tampered.get("hmac").getAsString();
        // Changes only the first hex digit, always to a different one: '0' becomes '1' and any
        // other digit becomes '0', so the MAC no longer matches.
        tampered.addProperty("hmac", (hmac.charAt(0) == '0' ? "1" : "0") + hmac.substring(1));
        try {
            WCClient.decrypt(tampered.toString(), KEY);
            fail("a wrong HMAC was accepted");
        } catch (GeneralSecurityException expected) {
            assertEquals("Invalid HMAC", expected.getMessage());
        }
    }
}
