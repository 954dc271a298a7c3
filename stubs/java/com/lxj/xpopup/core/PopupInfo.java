package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Stand-in for XPopup's popup options (see XPopup.Builder).
 */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean enableDrag = true;
    /** Corner radius of the popup's background, in pixels. */
    public int borderRadius = 15;
    /** Whether the layer under the popup is dimmed. */
    public boolean hasShadowBg = true;
    /** Whether the popup's views are dropped on dismiss and built again on the next show. */
    public boolean isDestroyOnDismiss;
    /** Kept for the caller; the stand-in shows popups without animation. */
    public PopupAnimation popupAnimation;
}
