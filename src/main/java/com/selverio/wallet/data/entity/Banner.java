/*
 * Describes one banner entry: an image, two link strings, a sort position, two int flags and a
 * boxed id. It has a no-argument constructor and a constructor for all fields.
 */
package com.selverio.wallet.data.entity;

import java.io.Serializable;

/**
 * The fields are public and also have accessors, so code can write them directly without going
 * through the setters.
 */
public class Banner implements Serializable {

    /**
     * A fixed serialVersionUID lets banners serialized earlier still load after compatible changes
     * to the class. Changing the value makes those earlier forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is a boxed Long, so it can be null, unlike the int fields, which default to 0.
     */
    public Long id;


    public String name;

    /**
     * 链接
     */
    public String img;

    /**
     * 点击HREF
     */
    public String href;
    public String lhref;

    /**
     * 排序
     */
    public int position;

    /**
     * 是否DEC
     */
    public int is_dec;

    /**
     * 网络类型
     */
    public int network_type;

    /**
     * Sets every field in declaration order. Several neighbouring parameters share a type (three
     * Strings, then three ints), so swapped arguments compile without error.
     */
    public Banner(Long id, String name, String img, String href, String lhref,
            int position, int is_dec, int network_type) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.href = href;
        this.lhref = lhref;
        this.position = position;
        this.is_dec = is_dec;
        this.network_type = network_type;
    }

    public Banner() {
    }

    public String getHref() {
        return this.href;
    }

    public Long getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public int getIs_dec() {
        return this.is_dec;
    }

    public String getLhref() {
        return this.lhref;
    }

    public String getName() {
        return this.name;
    }

    public int getNetwork_type() {
        return this.network_type;
    }

    public int getPosition() {
        return this.position;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_dec(int is_dec) {
        this.is_dec = is_dec;
    }

    public void setLhref(String lhref) {
        this.lhref = lhref;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
