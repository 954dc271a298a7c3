package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat's side pattern (not served): RESULT_HORIZONTAL moves a dragged float to
 * the nearer left or right edge when the drag ends.
 */
public enum SidePattern {
    RESULT_HORIZONTAL
}
