/*
 * Fetches the home screen's data: prices, app config, ETH, BSC and Heco gas prices, banners and
 * node status. Each comes through its own CommonInteract or EthInteract chain, bound to the view
 * with bindUntilDestroy. The chains are independent: a success goes to the matching HomeDataView
 * show method, and a failure goes to its error method as the throwable's message. Config and
 * banner replies are wrapped in Response, so a reply that is not ok goes to the same error method
 * as a failed request. handleTransactions differs from the rest: it tells the view nothing and
 * only logs failures.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.CommonGas;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.net.response.Response;

import java.math.BigInteger;
import java.util.List;

public class HomePresenterImpl implements HomePresenter {
    /**
     * Receives every callback and supplies the lifecycle binding for each chain.
     */
    private HomeDataView view;

    public HomePresenterImpl(HomeDataView view) {
        this.view = view;
    }

    @Override
    public void loadPrices() {
        // Prices arrive as a raw List and are passed to showPrices without any checks.
        CommonInteract.loadPrices()
                .as(view.bindUntilDestroy())
                .subscribe(this::onPricesLoaded, this::onPricesError);
    }

    private void onPricesLoaded(List coinPrices) throws Exception {
        view.showPrices(coinPrices);
    }

    private void onPricesError(Throwable throwable) throws Exception {
        // Throwable.getMessage can be null, and that null goes to the view unchanged; the same
        // holds for every error handler here.
        view.showPricesError(throwable.getMessage());
    }

    @Override
    public void loadConfig(String device, String type, String version, String address) {
        // The four strings are passed to CommonInteract.loadConfig in the same order.
        CommonInteract.loadConfig(device, type, version, address)
                .as(view.bindUntilDestroy())
                .subscribe(this::onConfigResponse, this::onConfigError);
    }

    /**
     * A reply that arrives but is not ok shows the server's message as a config error. A request that
     * fails outright is handled by onConfigError instead.
     */
    private void onConfigResponse(Response<AppConfig> response) throws Exception {
        if (response.isOk()) {
            view.showAppConfig(response.getData());
        } else {
            view.showConfigError(response.getMsg());
        }
    }

    private void onConfigError(Throwable throwable) throws Exception {
        view.showConfigError(throwable.getMessage());
    }

    @Override
    public void loadEthGasPrice() {
        CommonInteract.loadEthGasPrice()
                .as(view.bindUntilDestroy())
                .subscribe(this::onEthGasLoaded, this::onEthGasError);
    }

    @Override
    public void loadBscGasPrice() {
        CommonInteract.loadBscGasPrice()
                .as(view.bindUntilDestroy())
                .subscribe(this::onBscGasLoaded, this::onBscGasError);
    }

    @Override
    public void loadHecoGasPrice() {
        CommonInteract.loadHecoGasPrice()
                .as(view.bindUntilDestroy())
                .subscribe(this::onHecoGasLoaded, this::onHecoGasError);
    }

    @Override
    public void loadBanner() {
        // The banner request always uses the fixed argument "4".
        CommonInteract.loadBanner("4")
                .as(view.bindUntilDestroy())
                .subscribe(this::onBannerResponse, this::onBannerError);
    }

    @Override
    public void checkNodeStatus() {
        EthInteract.checkNodeStatus()
                .as(view.bindUntilDestroy())
                .subscribe(this::onNodeStatus, this::onNodeStatusError);
    }

    private void onBannerResponse(Response response) throws Exception {
        if (response.isOk()) {
            // The untyped data is cast to List for showBanners; no element type is checked.
            view.showBanners((List) response.getData());
        } else {
            view.showBannerError(response.getMsg());
        }
    }

    private void onBannerError(Throwable throwable) throws Exception {
        view.showBannerError(throwable.getMessage());
    }

    /**
     * BSC gas arrives as a plain BigInteger, while the ETH and Heco results arrive as EthGas and
     * CommonGas objects.
     */
    private void onBscGasLoaded(BigInteger gasPrice) throws Exception {
        view.showBscGasPrice(gasPrice);
    }

    private void onBscGasError(Throwable throwable) throws Exception {
        view.showBscGasError(throwable.getMessage());
    }

    /**
     * Heco gas goes to showCommonGas, but its failures go to showHecoGasError.
     */
    private void onHecoGasLoaded(CommonGas commonGas) throws Exception {
        view.showCommonGas(commonGas);
    }

    private void onHecoGasError(Throwable throwable) throws Exception {
        view.showHecoGasError(throwable.getMessage());
    }

    private void onEthGasLoaded(EthGas ethGas) throws Exception {
        view.showEthGas(ethGas);
    }

    private void onEthGasError(Throwable throwable) throws Exception {
        view.showEthGasError(throwable.getMessage());
    }

    /**
     * The Boolean goes straight to showNodeStatus; a null value is passed on unchanged.
     */
    private void onNodeStatus(Boolean status) throws Exception {
        view.showNodeStatus(status);
    }

    private void onNodeStatusError(Throwable throwable) throws Exception {
        view.showNodeStatusError(throwable.getMessage());
    }

    @Override
    public void handleTransactions() {
        // Emitted values are ignored and only a failure's message is logged, so the view gets no
        // callback either way.
        CommonInteract.handleTransactions()
                .as(view.bindUntilDestroy())
                .subscribe(l -> {
                }, error -> LogUtils.error(error.getMessage()));
    }
}
