/*
 * Holds a DAppActivity as an ActivityEvents.Callback; no callback methods are overridden here.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.util.ActivityEvents;

public final class DAppActivityListener implements ActivityEvents.Callback {

    public final DAppActivity activity;

    public DAppActivityListener(DAppActivity activity) {
        this.activity = activity;
    }

}
