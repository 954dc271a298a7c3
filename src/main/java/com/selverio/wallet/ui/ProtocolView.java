/*
 * Receives ProtocolPresenter's loaded Protocol, or one error message for either failure path.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.Protocol;

public interface ProtocolView extends LifecycleProvider {

    void onProtocolLoaded(Protocol response);

    void onProtocolError(String message);
}
