/*
 * Reads a token contract's decimals, name and symbol through EthInteract. Each read takes the same
 * address and contract address, and each result or error goes to its own TokenView callback. The
 * three loads are separate chains, each bound with bindUntilDestroy, so they can be called in any
 * order or together, and their callbacks may arrive in any order.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.data.interact.EthInteract;

public class TokenPresenter {
    private TokenView view;

    public TokenPresenter(TokenView view) {
        this.view = view;
    }

    public void loadTokenDecimals(String address, String contractAddr) {
        // address comes before contractAddr here, and the same order is used in all three
        // EthInteract calls.
        EthInteract.loadTokenDecimal(address, contractAddr)
                .as(view.bindUntilDestroy())
                .subscribe(this::onDecimalsLoaded, this::onDecimalsError);
    }

    private void onDecimalsLoaded(Integer integer) throws Exception {
        // The decimals arrive boxed as an Integer and are passed on as is.
        view.onDecimalsLoaded(integer);
    }

    private void onDecimalsError(Throwable throwable) throws Exception {
        // Each error callback gets only Throwable.getMessage, which can be null.
        view.onDecimalsError(throwable.getMessage());
    }

    public void loadTokenName(String address, String contractAddr) {
        EthInteract.loadTokenName(address, contractAddr)
                .as(view.bindUntilDestroy())
                .subscribe(this::onNameLoaded, this::onNameError);
    }

    private void onNameLoaded(String name) throws Exception {
        view.onNameLoaded(name);
    }

    private void onNameError(Throwable throwable) throws Exception {
        view.onNameError(throwable.getMessage());
    }

    public void loadTokenSymbol(String address, String contractAddr) {
        EthInteract.loadTokenSymbol(address, contractAddr)
                .as(view.bindUntilDestroy())
                .subscribe(this::onSymbolLoaded, this::onSymbolError);
    }

    private void onSymbolLoaded(String symbol) throws Exception {
        view.onSymbolLoaded(symbol);
    }

    private void onSymbolError(Throwable throwable) throws Exception {
        view.onSymbolError(throwable.getMessage());
    }
}
