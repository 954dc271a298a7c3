package com.selverio.wallet.ui.customview.appupdate.config;

/**
 * How the update prompt behaves. The prompt shows at every start and downloads in the background
 * without a progress bar whatever alwaysShow, silentDownload and showProgress say; dismissable and
 * force decide whether it can be closed.
 */
public class UpdateConfig {

    private boolean dismissable;
    private boolean force;

    public UpdateConfig setAlwaysShow(boolean alwaysShow) {
        return this;
    }

    public UpdateConfig setSilentDownload(boolean silentDownload) {
        return this;
    }

    public UpdateConfig setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    public UpdateConfig setShowProgress(boolean showProgress) {
        return this;
    }

    public UpdateConfig setForce(boolean force) {
        this.force = force;
        return this;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public boolean isForce() {
        return force;
    }
}
