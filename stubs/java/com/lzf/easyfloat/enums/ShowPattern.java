package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat's show pattern (not served): FOREGROUND shows the float while one of the
 * app's activities is in front.
 */
public enum ShowPattern {
    FOREGROUND
}
