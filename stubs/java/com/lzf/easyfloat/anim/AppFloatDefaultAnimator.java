package com.lzf.easyfloat.anim;

/**
 * Stand-in for EasyFloat's default app-float animator (not served): the stand-in shows and hides
 * the float without animation.
 */
public class AppFloatDefaultAnimator {
}
