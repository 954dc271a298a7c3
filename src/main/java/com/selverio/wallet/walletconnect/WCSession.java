/*
 * Parses a "wc:" pairing URI into an immutable session of topic, version, bridge and key. Parsing
 * goes through the shared Companion instance. Its from() splits the text at the first '@' and the
 * first '?', URL-decodes each query value, and returns null rather than throwing on malformed or
 * incomplete input.
 */
package com.selverio.wallet.walletconnect;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * A WalletConnect session as given by a "wc:{topic}@{version}?bridge={url-encoded}&key={hex}"
 * URI. Stored as JSON by GreenDaoWCSession.SessionConverter.
 */
public class WCSession {

    public static final Companion Companion = new Companion();

    private final String topic;

    private final String version;

    private final String bridge;

    private final String key;

    public WCSession(String topic, String version, String bridge, String key) {
        this.topic = topic;
        this.version = version;
        this.bridge = bridge;
        this.key = key;
    }

    public String getTopic() {
        return topic;
    }

    public String getBridge() {
        return bridge;
    }

    public String getKey() {
        return key;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns null unless the text is a "wc:" URI with a topic, a version, a bridge and a key.
         */
        public WCSession from(String uri) {
            if (uri == null || !uri.startsWith("wc:")) {
                return null;
            }
            int at = uri.indexOf('@');
            int query = uri.indexOf('?');
            // A missing '?' gives query -1, which is below any found '@', so URIs with no query
            // are rejected here too. A '?' placed before the '@' is rejected the same way.
            if (at < 0 || query < at) {
                return null;
            }
            String bridge = null;
            String key = null;
            // Pairs without '=' are skipped, and names other than bridge and key are ignored. A
            // repeated name keeps its last value, so "bridge=a&bridge=b%2Fc" gives bridge "b/c".
            for (String pair : uri.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String value = decode(pair.substring(eq + 1));
                if (pair.startsWith("bridge=")) {
                    bridge = value;
                } else if (pair.startsWith("key=")) {
                    key = value;
                }
            }
            // The "wc:" prefix is three characters, so "wc:abc@1?bridge=x&key=ff" gives topic
            // "abc" and version "1".
            String topic = uri.substring(3, at);
            String version = uri.substring(at + 1, query);
            if (topic.isEmpty() || version.isEmpty() || bridge == null || bridge.isEmpty()
                    || key == null || key.isEmpty()) {
                return null;
            }
            return new WCSession(topic, version, bridge, key);
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // A bad percent escape yields null, so that bridge or key fails the emptiness
                // check in from() and the whole parse returns null.
                return null;
            }
        }
    }
}
