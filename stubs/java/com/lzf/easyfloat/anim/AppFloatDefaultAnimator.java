package com.lzf.easyfloat.anim;

/**
 * Stand-in for EasyFloat's default app-float animation (not served): no animation.
 */
public class AppFloatDefaultAnimator {
}
