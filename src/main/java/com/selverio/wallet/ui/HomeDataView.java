/*
 * Declares the home page's data callbacks for node status, banners, prices, app configuration and
 * gas, plus error callbacks that take only a message string. Most data callbacks have a matching
 * error callback. showHecoGasError has no data counterpart, and showCommonGas has no error
 * counterpart. Node status arrives as a plain boolean rather than an entity.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.CommonGas;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.Price;

import java.math.BigInteger;
import java.util.List;

/**
 * Display callbacks. showBscGasPrice takes a BigInteger, while
 * HomeView.showBalances takes BigDecimal values keyed by String.
 */
public interface HomeDataView extends LifecycleProvider {

    void showNodeStatusError(String msg);

    void showBannerError(String msg);

    void showBscGasPrice(BigInteger gasPrice);

    void showPrices(List<Price> priceList);

    void showBanners(List<Banner> banners);

    void showEthGasError(String msg);

    void showNodeStatus(boolean nodeUp);


    void showConfigError(String msg);

    void showHecoGasError(String msg);

    void showPricesError(String msg);

    void showBscGasError(String msg);

    void showAppConfig(AppConfig config);

    void showEthGas(EthGas gas);

    void showCommonGas(CommonGas gas);

}
