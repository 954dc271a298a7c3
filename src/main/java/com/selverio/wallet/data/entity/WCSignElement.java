/*
 * Records one signing event: the session id it belongs to, the signed message, the time of signing
 * and a sign type. It has a full constructor, a no-argument one, and getters and setters for every
 * field.
 */
package com.selverio.wallet.data.entity;

import java.io.Serializable;

public class WCSignElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String signMessage;
    /**
     * A primitive long, so the no-argument constructor leaves it 0 while the three strings stay
     * null.
     */
    private long signTime;
    private String signType;

    /**
     * The arguments map in order to sessionId, signMessage, signTime and signType.
     */
    public WCSignElement(String sessionId, String signMessage, long signTime, String signType) {
        this.sessionId = sessionId;
        this.signMessage = signMessage;
        this.signTime = signTime;
        this.signType = signType;
    }

    public WCSignElement() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSignMessage() {
        return signMessage;
    }

    public void setSignMessage(String signMessage) {
        this.signMessage = signMessage;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
