package com.lzf.easyfloat.interfaces;

import android.view.View;

/**
 * Stand-in for EasyFloat (not served): hands the float's inflated view to the app.
 */
public interface OnInvokeView {
    void invoke(View view);
}
