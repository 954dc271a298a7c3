package com.lzf.easyfloat.anim;

/**
 * Stand-in for EasyFloat's default float animation (not served): no animation.
 */
public class DefaultAnimator {
}
