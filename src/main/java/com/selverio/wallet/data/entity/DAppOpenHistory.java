/*
 * Stores a URL with a boolean flag and a boxed id. The all-arguments constructor sets all three,
 * while the empty constructor leaves them null, null and false.
 */
package com.selverio.wallet.data.entity;

public class DAppOpenHistory {
    private Long id;

    private String url;

    private boolean isOpen; //是否有调起

    public DAppOpenHistory(Long id, String url, boolean isOpen) {
        this.id = id;
        this.url = url;
        this.isOpen = isOpen;
    }

    public DAppOpenHistory() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * The getter is named getIsOpen rather than isOpen, which follows the field name.
     */
    public boolean getIsOpen() {
        return this.isOpen;
    }

    public String getUrl() {
        return this.url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
