/*
 * Holds a contact as a plain value object: id, name, address, remark and index letter, with
 * getters and setters. It is Serializable so that it can travel in an Intent extra.
 */
package com.selverio.wallet.data.entity;

import java.io.Serializable;

/**
 * An address book entry, stored by ContactDao and passed between screens as the "contact" extra.
 */
public class Contact implements Serializable {

    /**
     * Fixed so that a serialized contact still reads back after the class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it can be null when no row id has been set.
     */
    private Long id;

    private String name;

    private String address;

    private String remark;

    /**
     * Initial of the name, which groups and indexes the contact list.
     */
    private String letter;

    /**
     * Fills every field, including the row id.
     */
    public Contact(Long id, String name, String address, String remark, String letter) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.remark = remark;
        this.letter = letter;
    }

    /**
     * Leaves every field null for the setters to fill.
     */
    public Contact() {
    }

    public String getAddress() {
        return this.address;
    }

    public Long getId() {
        return this.id;
    }

    public String getLetter() {
        return this.letter;
    }

    public String getName() {
        return this.name;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
