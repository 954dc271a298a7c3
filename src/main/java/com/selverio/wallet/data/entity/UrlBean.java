/*
 * Describes one link entry with name, links, image, position and type flags, and supports copying
 * through clone.
 */
package com.selverio.wallet.data.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UrlBean implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String href;
    public String img;
    public int position;

    public int network_type;
    public int is_dec;
    public String lhref;

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable, super.clone returns a field-by-field copy
        // instead of throwing; the String fields are shared between original and copy.
        return super.clone();
    }
}
