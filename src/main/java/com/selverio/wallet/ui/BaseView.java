package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

/**
 * LifecycleProvider typed to the method-less Presenter interface.
 */
public interface BaseView extends LifecycleProvider {
}
