package com.lxj.xpopup.core;

/**
 * Stand-in for XPopup's popup options (see XPopup.Builder).
 */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean enableDrag = true;
    /** Corner radius of the popup's background, in pixels. */
    public int borderRadius = 15;
}
