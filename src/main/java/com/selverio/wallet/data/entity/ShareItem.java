package com.selverio.wallet.data.entity;

import android.graphics.drawable.Drawable;

/**
 * An app that can share text: its label and icon, and the package and activity to start.
 */
public class ShareItem {

    private final String label;
    private final Drawable icon;
    private final String packageName;
    private final String name;

    public ShareItem(String label, Drawable icon, String packageName, String name) {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }
}
