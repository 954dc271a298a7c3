package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat's side patterns (not served).
 */
public enum SidePattern {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM, LEFT_RIGHT, TOP_BOTTOM, RESULT_LEFT, RESULT_RIGHT, RESULT_TOP,
    RESULT_BOTTOM, RESULT_HORIZONTAL, RESULT_VERTICAL, RESULT_SIDE
}
