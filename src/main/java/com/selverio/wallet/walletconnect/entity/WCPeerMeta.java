/*
 * Holds a peer's name, url, description and icons in final fields that are set only through the
 * constructor.
 */
package com.selverio.wallet.walletconnect.entity;

import java.util.List;

/**
 * A WalletConnect peer's description ({name, url, description, icons}), stored as JSON by
 * GreenDaoWCSession.RemotePeerConverter.
 */
public class WCPeerMeta {

    private final String name;

    private final String url;

    private final String description;

    /**
     * The caller's list reference is kept and handed back by getIcons, so later changes to that
     * list show through here.
     */
    private final List<String> icons;

    public WCPeerMeta(String name, String url, String description, List<String> icons) {
        this.name = name;
        this.url = url;
        this.description = description;
        this.icons = icons;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getIcons() {
        return icons;
    }
}
