package com.selverio.wallet.config;

import com.selverio.wallet.data.entity.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * App-wide constants. Every address the app calls starts from endpoints.properties, the one place
 * that points the app at its nodes, explorers and backend.
 */
public class AppConstants {

    /** Gas limit of a DApp transaction that names none. */
    public static final BigInteger DEFAULT_GAS = BigInteger.valueOf(100000);
    /** Gas limit of a transfer until the user or an estimate sets one. */
    public static final long DEFAULT_GAS_LIMIT = 60000L;

    public enum Language {
        ENGLISH, CHINESE
    }

    public enum WalletAction {
        CREATE, REPEAT, IMPORT_MNEMONIC, RECOVER_MNEMONIC, IMPORT_PRIVATE, RECOVER_PRIVATE
    }

    public enum NetworkType {
        ETHEREUM("Ethereum"), QKI("QKI"), HECO("HECO"), BSC("BSC");

        private final String name;

        NetworkType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** The chain of a coin, matched against the coin's name. */
    public enum ChainType {
        ETHEREUM("Ethereum"), QKI("QKI"), HECO("HECO"), BSC("BSC");

        private final String name;

        ChainType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** The addresses the app calls; the config and the node settings replace them at run time. */
    public static class NodeUrls {
        private static final Properties ENDPOINTS = load();

        public static String ethNodeUrl = ENDPOINTS.getProperty("ethNodeUrl");
        public static String qkiRpcUrl = ENDPOINTS.getProperty("qkiRpcUrl");
        public static String hecoNodeUrl = ENDPOINTS.getProperty("hecoNodeUrl");
        public static String bscNodeUrl = ENDPOINTS.getProperty("bscNodeUrl");
        /** The app's own backend. */
        public static String qkiScanUrl = ENDPOINTS.getProperty("qkiScanUrl");
        public static String etherscanUrl = ENDPOINTS.getProperty("etherscanUrl");
        public static String quarkScoutUrl = ENDPOINTS.getProperty("quarkScoutUrl");
        public static String hecoApiUrl = ENDPOINTS.getProperty("hecoApiUrl");
        public static String bscApiUrl = ENDPOINTS.getProperty("bscApiUrl");
        public static String gasStationUrl = ENDPOINTS.getProperty("gasStationUrl");
        public static String debankUrl = ENDPOINTS.getProperty("debankUrl");
        /** The nodes the node settings offer when the config names none. */
        public static List<String> qkiRpcNodes = Arrays.asList(ENDPOINTS.getProperty("qkiRpcNodes").split(","));
        public static List<String> hecoRpcNodes = Arrays.asList(ENDPOINTS.getProperty("hecoRpcNodes").split(","));
        public static List<String> bscRpcNodes = Arrays.asList(ENDPOINTS.getProperty("bscRpcNodes").split(","));
        /** The DNS server that answers the TXT (dnslink) records of qkns names. */
        public static String dnsServer = ENDPOINTS.getProperty("dnsServer");
        public static int dnsPort = Integer.parseInt(ENDPOINTS.getProperty("dnsPort"));

        private static Properties load() {
            Properties properties = new Properties();
            try (InputStream in = AppConstants.class.getResourceAsStream("/endpoints.properties")) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("endpoints.properties", e);
            }
            return properties;
        }
    }

    /** Index 0 Ethereum, 1 QKI, 2 HECO, 3 BSC. */
    public static final List<NetworkInfo> NETWORKS = Arrays.asList(
            new NetworkInfo(NetworkType.ETHEREUM.getName(), "ETH", NodeUrls.ethNodeUrl, NodeUrls.etherscanUrl, 1, true),
            new NetworkInfo(NetworkType.QKI.getName(), "QKI", NodeUrls.qkiRpcUrl, NodeUrls.quarkScoutUrl, 20181205, true),
            new NetworkInfo(NetworkType.HECO.getName(), "HT", NodeUrls.hecoNodeUrl, NodeUrls.hecoApiUrl, 128, true),
            new NetworkInfo(NetworkType.BSC.getName(), "BNB", NodeUrls.bscNodeUrl, NodeUrls.bscApiUrl, 56, true));
}
