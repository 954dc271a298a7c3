/*
 * Callbacks used by RpcNodePresenter: config or error, RPC probe result or error, and a block
 * number with the URL it came from, or an error.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.RpcNode;

import java.math.BigInteger;

public interface NodeSettingView extends LifecycleProvider {

    void showConfig(AppConfig config);

    void showError(String msg);

    void showRpcStatus(RpcNode node);

    void showRpcError(String msg);

    void showBlockNumber(BigInteger number, String node);

    void showBlockNumberError(String msg);
}
