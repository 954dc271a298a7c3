/*
 * Backs a node settings screen by loading app config, probing an RPC node and timing the probe,
 * and fetching a block number by RPC URL, each reported through its own pair of NodeSettingView
 * methods. The probe mutates the RpcNode passed in, writing the measured delay into it before
 * handing that same object to the view.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.RpcNode;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.net.response.Response;

import java.math.BigInteger;

public class RpcNodePresenter {

    private NodeSettingView view;

    public RpcNodePresenter(NodeSettingView view) {
        this.view = view;
    }

    public void loadConfig(String device, String model, String source, String registrationId) {
        CommonInteract.loadConfig(device, model, source, registrationId)
                .as(view.bindUntilDestroy())
                .subscribe(this::onConfigLoaded, this::onConfigError);
    }

    public void checkRpcStatus(RpcNode node) {
        // Taken before the request starts, so the delay covers the time until the result arrives;
        // for example a start of 1000 and a callback at 1250 give a delay of 250 ms.
        Long startTime = System.currentTimeMillis();
        CommonInteract.checkRpcStatus(node.node)
                .as(view.bindUntilDestroy())
                .subscribe(success -> onRpcChecked(startTime, node, success), this::onRpcCheckError);
    }

    public void loadBlockNumber(String rpcUrl) {
        CommonInteract.loadBlockNumberByRpc(rpcUrl)
                .as(view.bindUntilDestroy())
                .subscribe(number -> onBlockNumberLoaded(rpcUrl, number), this::onBlockNumberError);
    }

    /**
     * The URL is captured by the lambda in loadBlockNumber, so the view is told which node the
     * number belongs to.
     */
    private void onBlockNumberLoaded(String rpc, BigInteger number) throws Exception {
        view.showBlockNumber(number, rpc);
    }

    private void onBlockNumberError(Throwable throwable) throws Exception {
        view.showBlockNumberError(throwable.getMessage());
    }

    private void onRpcChecked(Long startTime, RpcNode node, Boolean valid) throws Exception {
        // A null or false result counts as invalid, and in that case no delay is recorded on the
        // node.
        if (!Boolean.TRUE.equals(valid)) {
            view.showRpcError("RPC node is not valid: " + node.node);
            return;
        }
        node.delay = System.currentTimeMillis() - startTime;
        view.showRpcStatus(node);
    }

    private void onRpcCheckError(Throwable throwable) throws Exception {
        LogUtils.log(throwable.getMessage());
        view.showRpcError(throwable.getMessage());
    }


    private void onConfigLoaded(Response<AppConfig> response) throws Exception {
        // A response that arrives but is not ok shows its own message through showError, the same
        // method used when the request itself fails.
        if (response.isOk()) {
            view.showConfig(response.getData());
        } else {
            view.showError(response.getMsg());
        }
    }

    private void onConfigError(Throwable throwable) throws Exception {
        view.showError(throwable.getMessage());
    }
}
