/*
 * A centred popup on the home screen that shows the first banner's image. A tap turns that banner
 * into a DApp and opens it: in DAppActivity when is_dec is 0, otherwise in DAppWebActivity. The
 * popup then closes. Only index 0 of the banner list is ever read.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.ui.DAppActivity;
import com.selverio.wallet.ui.DAppWebActivity;
import com.selverio.wallet.util.GlideImageLoader;

import java.util.List;

/**
 * The home screen's banner popup: the first banner's picture; a tap opens its DApp the way a DApp
 * row does (is_dec 0 in DAppActivity, else DAppWebActivity).
 */
public class BannerPopupView extends CenterPopupView {

    private List<Banner> banners;

    public BannerPopupView(@NonNull Context context, List<Banner> banners) {
        super(context);
        this.banners = banners;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_banner;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView image = findViewById(R.id.iv_banner);
        // Only the first banner is shown, so the list must hold at least one.
        GlideImageLoader.load(image, banners.get(0).img);
        image.setOnClickListener(this::onBannerClick);
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
    }

    private void onBannerClick(View view) {
        Banner banner = banners.get(0);
        // Only name, image, href, lhref, is_dec and network_type are taken from the banner. The
        // other DApp fields are null or 0.
        DApp dApp = new DApp(null, banner.name, banner.img, banner.href, banner.lhref, null, 0, 0, 0, 0,
                null, banner.is_dec, banner.network_type);
        // is_dec 0 opens a plain web page without the wallet's provider. Any other value opens the
        // DApp browser.
        if (dApp.is_dec == 0) {
            DAppActivity.start(getContext(), dApp);
        } else {
            DAppWebActivity.start(getContext(), dApp);
        }
        // The popup is dismissed after the activity has been started.
        dismiss();
    }
}
