/*
 * Callbacks for a DApp screen, with lifecycle binding from LifecycleProvider. Separate methods
 * receive banners, the user's DApps, recommended DApps and the full DApp list, each with its own
 * error method. A gateway check reports its result or error together with the DApp it concerns.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.DApp;

import java.util.List;

public interface DAppView extends LifecycleProvider {

    void showBanners(List<Banner> bannerList);

    void showMyDApps(List<DApp> dAppList);

    void showRecommendedDApps(List<DApp> dAppList);

    void showDApps(List<DApp> dAppList);

    void onGatewayCheckError(String error, DApp dApp);

    void showDAppError(String errMsg);

    void showRecommendError(String error);

    void onGatewayChecked(boolean gatewayReachable, DApp dapp);

    void showLoadError(String error);

    void showDAppListError(String error);
}
