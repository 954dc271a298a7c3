/*
 * Static helpers for wallet screens: HTML escaping, fiat valuation from the price list held by
 * MainActivity, per-chain constants, host extraction from a URL, and a freshness test on the last
 * transfer confirmation. The chain lookups compare the given name case-insensitively with the
 * ETHEREUM, QKI, HECO and BSC network types. Any other name, including null, gets the QKI value.
 */
package com.selverio.wallet.util;

import com.selverio.wallet.App;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.ui.MainActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;

public class WalletUtils {
    public static String escapeHtml(String raw) {
        // The builder is sized to the input, with a minimum of 16, because escaping only lengthens
        // the text. For example, "a<b" becomes "a&lt;b".
        StringBuilder escaped = new StringBuilder(Math.max(16, raw.length()));
        for (int i = 0; i < raw.length(); ++i) {
            char c = raw.charAt(i);
            switch (c) {
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                default:
                    escaped.append(c);
                    break;
            }
        }
        return escaped.toString();
    }

    /**
     * 获取资产折合法币金额
     * @param symbol symbol
     * @param balance balance
     * @return BigDecimal
     */
    public static BigDecimal fiatValue(String symbol, BigDecimal balance) {
        // Uses the first price whose name matches the symbol case-insensitively and computes
        // balance × price × cnyRate, truncated to 2 places. For example, balance 2, price 1.5 and
        // rate 7 give 21.00. With no match the result is zero.
        for (Price price : MainActivity.getPrices()) {
            if (price.getName().equalsIgnoreCase(symbol)) {
                return balance.multiply(new BigDecimal(price.getPrice())
                        .multiply(new BigDecimal(price.getCnyRate())))
                        .setScale(2, RoundingMode.DOWN);
            }
        }

        return BigDecimal.ZERO;
    }

    public static int confirmationsForChain(String chain) {
        if (AppConstants.NetworkType.ETHEREUM.getName().equalsIgnoreCase(chain)) {
            return 30;
        } else if (AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(chain)) {
            return 100;
        } else if (AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(chain)) {
            return 3;
        } else if (AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(chain)) {
            return 5;
        } else {
            return 100;
        }
    }

    public static String tokenStandard(String chain) {
        if (AppConstants.NetworkType.ETHEREUM.getName().equalsIgnoreCase(chain)) {
            return "ERC20";
        } else if (AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(chain)) {
            return "QKI";
        } else if (AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(chain)) {
            return "HRC20";
        } else if (AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(chain)) {
            return "BEP20";
        } else {
            return "QKI";
        }
    }

    public static String nativeSymbol(String chain) {
        if (AppConstants.NetworkType.ETHEREUM.getName().equalsIgnoreCase(chain)) {
            return "ETH";
        } else if (AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(chain)) {
            return "QKI";
        } else if (AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(chain)) {
            return "HT";
        } else if (AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(chain)) {
            return "BNB";
        } else {
            return "QKI";
        }
    }

    /**
     * The chain's index in AppConstants.NETWORKS, the net number the node lookups take: 0
     * Ethereum, 1 QKI, 2 HECO, 3 BSC. A null or unknown chain gets QKI's, as above.
     */
    public static int networkIndex(String chain) {
        // The result is a position in NETWORKS, so it changes if that list is reordered. The first
        // case-insensitive name match wins.
        for (int i = 0; i < AppConstants.NETWORKS.size(); i++) {
            if (AppConstants.NETWORKS.get(i).name.equalsIgnoreCase(chain)) {
                return i;
            }
        }
        return 1;
    }

    public static String extractHost(String str) {
        try {
            String host = new URI(str).getHost();
            if (host.startsWith("www.")) {
                return host.substring(4);
            } else {
                return host;
            }
        } catch (Exception e) {
            if (str == null) {
                return "";
            } else {
                return str;
            }
        }
    }

    /**
     * Returns bare host names with no scheme or path. explorerTxUrl's values end in /tx/ so that a
     * transaction hash can be appended.
     */
    public static String explorerHost(String chain) {
        if (AppConstants.NetworkType.ETHEREUM.getName().equalsIgnoreCase(chain)) {
            return "cn.etherscan.com";
        } else if (AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(chain)) {
            return "quarkscout.com";
        } else if (AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(chain)) {
            return "hecoinfo.com";
        } else if (AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(chain)) {
            return "bscscan.com";
        } else {
            return "quarkscout.com";
        }
    }

    public static String explorerTxUrl(String chain) {
        if (AppConstants.NetworkType.ETHEREUM.getName().equalsIgnoreCase(chain)) {
            return "https://cn.etherscan.com/tx/";
        } else if (AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(chain)) {
            return "https://quarkscout.com/tx/";
        } else if (AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(chain)) {
            return "https://hecoinfo.com/tx/";
        } else if (AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(chain)) {
            return "https://bscscan.com/tx/";
        } else {
            return "https://quarkscout.com/tx/";
        }
    }

    /**
     * A recorded time in the future gives a negative difference and also counts as fresh.
     */
    public static boolean isTransferConfirmationFresh() {
        // True within 30 minutes (30 × 60 × 1000 = 1,800,000 ms) of App.transferConfirmedAt.
        return (System.currentTimeMillis() - App.transferConfirmedAt) < 30 * 60 * 1000;
    }
}
