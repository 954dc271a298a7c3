package com.selverio.wallet.ui;

import com.selverio.wallet.util.ActivityEvents;

/**
 * Holds the activity it was created for; the final field never changes.
 */
public final class DAppWebListener implements ActivityEvents.LifecycleListener {
    public final DAppWebActivity activity;

    public DAppWebListener(DAppWebActivity activity) {
        this.activity=activity;
    }

    /** Pins or unpins the DApp once the permission is granted. */
    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            activity.toggleFloatingApp();
        }
    }

}
