package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat's side patterns (not served).
 */
public enum SidePattern {
    RESULT_HORIZONTAL
}
