package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's popup animations (not served): the popups show without animating.
 */
public enum PopupAnimation {
    TranslateAlphaFromLeft, TranslateAlphaFromRight
}
