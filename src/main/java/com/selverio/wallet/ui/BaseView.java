/*
 * Marker view type that adds nothing to LifecycleProvider; BasePresenterImpl holds one.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

public interface BaseView extends LifecycleProvider {
}
