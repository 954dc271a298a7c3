/*
 * Lifecycle-bound view that adds no callbacks to LifecycleProvider.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;

public interface SimpleView extends LifecycleProvider {

}
