/*
 * Receives RecoveryPresenter's RecoveryWallet, or one error message for either failure path.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.RecoveryWallet;

public interface RecoveryView extends LifecycleProvider {

    void onRecoveryLoaded(RecoveryWallet response);

    void onRecoveryError(String message);
}
