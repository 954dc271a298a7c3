/*
 * Six callbacks for TokenPresenter: a success and an error for each of decimals, name and symbol.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

public interface TokenView extends LifecycleProvider {

    void onDecimalsLoaded(Integer decimal);

    void onDecimalsError(String message);

    void onNameLoaded(String name);

    void onNameError(String message);

    void onSymbolLoaded(String symbol);

    void onSymbolError(String message);
}
