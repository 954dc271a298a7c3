package com.lzf.easyfloat.interfaces;

import android.view.View;

/**
 * Stand-in for EasyFloat's callback (not served) that receives the float's inflated layout.
 */
public interface OnInvokeView {
    void invoke(View view);
}
