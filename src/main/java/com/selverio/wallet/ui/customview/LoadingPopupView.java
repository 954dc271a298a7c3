package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public class LoadingPopupView extends com.lxj.xpopup.impl.LoadingPopupView {


    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The background is replaced with the #303943 color only when bindLayoutId is 0. Otherwise the
        // superclass background stays.
        if (bindLayoutId == 0) {
            getPopupImplView().setBackground(XPopupUtils.createDrawable(Color.parseColor("#303943"), popupInfo.borderRadius));
        }
    }
}
