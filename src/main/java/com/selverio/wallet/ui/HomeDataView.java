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
 * Display callbacks. showBalance takes a BigInteger, while
 * HomeView.showBalances takes BigDecimal values keyed by String.
 */
public interface HomeDataView extends LifecycleProvider {

    void showTitle(String title);

    void showTip(String tip);

    void showBalance(BigInteger balance);

    void showPrices(List<Price> priceList);

    void showBanners(List<Banner> banners);

    void showPriceChange(String changePrice);

    void setLoading(boolean isLoading);


    void showHint(String hint);

    void showNotice(String notice);

    void showAddress(String address);

    void showVersion(String version);

    void showAppConfig(AppConfig config);

    void showEthGas(EthGas gas);

    void showCommonGas(CommonGas gas);

}
