package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.e_2;

public class LoadingPopupView extends com.lxj.xpopup.impl.LoadingPopupView {


    public LoadingPopupView(@NonNull Context context, int i) {
        super(context, i);
    }

    @Override
    protected void z() {
        super.z();
        // The background is replaced with the #303943 color only when u is 0. Otherwise the
        // superclass background stays.
        if (u == 0) {
            getPopupImplView().setBackground(e_2.h(Color.parseColor("#303943"), b.p));
        }
    }
}
