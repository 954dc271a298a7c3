package com.lxj.xpopup.core;

import android.view.View;

/**
 * Stand-in for XPopup's popup options (see XPopup.Builder).
 */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Corner radius of the popup's background, in pixels. */
    public int borderRadius = 15;
    /** The view an attached popup sits below. */
    public View atView;
    /** Whether an attached popup closes once an item is chosen. */
    public boolean autoDismiss = true;
    /** Whether the layer under the popup is dimmed. */
    public boolean hasShadowBg = true;
    /** Whether the popup's views are dropped on dismiss and built again on the next show. */
    public boolean isDestroyOnDismiss;
}
