package com.selverio.wallet.ui.customview.appupdate.config;

/**
 * How the update prompt behaves. The prompt shows at every start and downloads in the background
 * without a progress bar whatever alwaysShow, silentDownload and showProgress say; dismissable and
 * force decide whether it can be closed.
 */
public class UpdateConfig {

    private boolean alwaysShow;
    private boolean silentDownload;
    private boolean dismissable;
    private boolean showProgress;
    private boolean force;

    public UpdateConfig setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public UpdateConfig setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public UpdateConfig setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    public UpdateConfig setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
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
