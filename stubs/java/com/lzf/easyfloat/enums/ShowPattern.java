package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat's show patterns (not served).
 */
public enum ShowPattern {
    FOREGROUND
}
