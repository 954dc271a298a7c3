/*
 * Holds one stored session record: its identifiers, the session and remote peer objects, usage
 * statistics and a wallet account, all as plain fields with getters and setters. The two nested
 * converters let greenDAO keep the session and remote peer objects in single String columns. They
 * write each object as JSON with Gson and read it back the same way. A null object becomes a null
 * column and a null column becomes a null object, so a record without a session or peer keeps
 * those nulls across a save and load. Each converter call creates its own Gson instance, and the
 * converters keep no state between calls.
 */
package com.selverio.wallet.data.entity;

import com.google.gson.Gson;
import com.selverio.wallet.walletconnect.WCSession;
import com.selverio.wallet.walletconnect.entity.WCPeerMeta;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.Serializable;

public class GreenDaoWCSession implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so the no-argument constructor leaves it null rather than 0.
     */
    private Long id;

    private String sessionId;

    private String peerId;

    /**
     * Kept in one String column as the JSON text produced by SessionConverter, not spread over
     * separate columns.
     */
    @Convert(converter = SessionConverter.class, columnType = String.class)
    private WCSession session;

    /**
     * Stored the same way as session, through RemotePeerConverter, in one JSON String column.
     */
    @Convert(converter = RemotePeerConverter.class, columnType = String.class)
    private WCPeerMeta remotePeer;

    private String remotePeerId;

    /**
     * Nothing in this class changes usageCount or lastUsageTime; callers update both through the
     * setters.
     */
    private int usageCount;

    private long lastUsageTime;

    private String walletAccount;

    /**
     * Sets every field in declaration order; the no-argument constructor below leaves references
     * null and both counters at 0.
     */
    public GreenDaoWCSession(Long id, String sessionId, String peerId, WCSession session, WCPeerMeta remotePeer, String remotePeerId, int usageCount, long lastUsageTime, String walletAccount) {
        this.id = id;
        this.sessionId = sessionId;
        this.peerId = peerId;
        this.session = session;
        this.remotePeer = remotePeer;
        this.remotePeerId = remotePeerId;
        this.usageCount = usageCount;
        this.lastUsageTime = lastUsageTime;
        this.walletAccount = walletAccount;
    }

    public GreenDaoWCSession() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public WCPeerMeta getRemotePeer() {
        return remotePeer;
    }

    public void setRemotePeer(WCPeerMeta remotePeer) {
        this.remotePeer = remotePeer;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public long getLastUsageTime() {
        return lastUsageTime;
    }

    public void setLastUsageTime(long lastUsageTime) {
        this.lastUsageTime = lastUsageTime;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getRemotePeerId() {
        return remotePeerId;
    }

    public void setRemotePeerId(String remotePeerId) {
        this.remotePeerId = remotePeerId;
    }

    public WCSession getSession() {
        return session;
    }

    public void setSession(WCSession session) {
        this.session = session;
    }

    public String getWalletAccount() {
        return walletAccount;
    }

    public void setWalletAccount(String walletAccount) {
        this.walletAccount = walletAccount;
    }

    public static class RemotePeerConverter implements PropertyConverter<WCPeerMeta, String> {

        @Override
        public WCPeerMeta convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                // Gson matches JSON keys to WCPeerMeta fields by name; a malformed string makes
                // fromJson throw instead of returning null.
                return new Gson().fromJson(databaseValue, WCPeerMeta.class);
            }
        }

        @Override
        public String convertToDatabaseValue(WCPeerMeta entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }

    }

    public static class SessionConverter implements PropertyConverter<WCSession, String> {

        @Override
        public WCSession convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                // Same mapping as RemotePeerConverter, but into WCSession.
                return new Gson().fromJson(databaseValue, WCSession.class);
            }
        }

        @Override
        public String convertToDatabaseValue(WCSession entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }

    }

}
