/*
 * Describes one DApp entry with an image, links, a description, several int flags, an update time,
 * a type, a network type and a position. It implements Cloneable and makes clone public. A copy
 * therefore duplicates the int and long values but shares the same String and Long objects, which
 * cannot be changed.
 */
package com.selverio.wallet.data.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class DApp implements Serializable, Cloneable {

    /**
     * The fixed serialVersionUID keeps earlier serialized entries readable. Changing it makes them
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it can be null. The int and long fields default to 0 instead.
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
     * 描述
     */
    public String describe;

    /**
     * 是否推荐
     */
    public int is_recommend;

    /**
     * 是否删除
     */
    public int is_delete;

    /**
     * 是否星标
     */
    public int is_favorite;

    /**
     * 更新时间
     */
    public long update_time;

    /**
     * type is a free String, and no check here limits its values.
     */
    public String type;

    /**
     * 是否DEC
     */
    public int is_dec;

    /**
     * 排序
     */
    public int position;

    /**
     * 网络类型
     */
    public int network_type;

    /**
     * Object.clone copies every field one by one. It would throw CloneNotSupportedException if the
     * class did not implement Cloneable. Callers must cast the Object result to DApp.
     */
    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Sets every field except position, which this constructor leaves at 0. position has no
     * accessor, so it can only be set by writing the public field.
     */
    public DApp(Long id, String name, String img, String href, String lhref,
            String describe, int is_recommend, int is_delete, int is_favorite,
            long update_time, String type, int is_dec, int network_type) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.href = href;
        this.lhref = lhref;
        this.describe = describe;
        this.is_recommend = is_recommend;
        this.is_delete = is_delete;
        this.is_favorite = is_favorite;
        this.update_time = update_time;
        this.type = type;
        this.is_dec = is_dec;
        this.network_type = network_type;
    }

    public DApp() {
    }

    public String getDescribe() {
        return this.describe;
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

    public int getIs_delete() {
        return this.is_delete;
    }

    public int getIs_favorite() {
        return this.is_favorite;
    }

    public int getIs_recommend() {
        return this.is_recommend;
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

    public String getType() {
        return this.type;
    }

    /**
     * update_time is a long, so values beyond the int range fit without overflow.
     */
    public long getUpdate_time() {
        return this.update_time;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
