/*
 * A static with() factory and chained setters store the prompt's text, the APK's URL and file
 * name, and the dialog flags. download() builds and shows an AlertDialog whose positive button
 * queues a DownloadManager request. The dialog and the queued download's id are both kept, so
 * cancel() can dismiss the one and remove the other. release() drops the builder's references to
 * the Activity and the dialog, after which the builder is not meant to be used again.
 */
package com.selverio.wallet.ui.customview.updater.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.appupdate.config.UpdateConfig;

/**
 * The update prompt: the new version's name and notes, with a button that downloads the APK from
 * its URL through the system's DownloadManager. The version code and the notification icon are
 * taken and not used: the caller compares the code itself and DownloadManager draws its own
 * notification.
 */
public class AppUpdateBuilder {

    private Activity activity;
    private String apkName;
    private String downloadUrl;
    private boolean showNotification;
    private UpdateConfig updateConfig = new UpdateConfig();
    private String versionName;
    private String updateContent;
    private AlertDialog dialog;
    /**
     * -1 means nothing is queued; startDownload sets it and cancel resets it.
     */
    private long downloadId = -1;

    private AppUpdateBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AppUpdateBuilder with(Activity activity) {
        return new AppUpdateBuilder(activity);
    }

    public AppUpdateBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public AppUpdateBuilder setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public AppUpdateBuilder setNotificationIcon(int icon) {
        return this;
    }

    public AppUpdateBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public AppUpdateBuilder setUpdateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public AppUpdateBuilder setVersionCode(int versionCode) {
        return this;
    }

    public AppUpdateBuilder setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public AppUpdateBuilder setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    /** Shows the prompt; a forced update has no "later" and cannot be closed. */
    public void download() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, versionName))
                .setMessage(updateContent)
                .setCancelable(updateConfig.isDismissable() && !updateConfig.isForce())
                .setPositiveButton(R.string.update_now, (dialog, which) -> startDownload());
        if (!updateConfig.isForce()) {
            // With a null listener the button still closes the dialog when tapped.
            builder.setNegativeButton(R.string.update_later, null);
        }
        dialog = builder.show();
    }

    private void startDownload() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                .setTitle(apkName)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, apkName);
        if (showNotification) {
            // Without this flag DownloadManager keeps its default visibility, where the
            // notification shows only while the download runs.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // Each enqueue replaces the stored id, and cancel() can remove only the download it names.
        downloadId = downloadManager().enqueue(request);
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Closes the prompt and stops a download under way. */
    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (downloadId != -1) {
            // remove() stops the download if it is still running and deletes its file.
            downloadManager().remove(downloadId);
            downloadId = -1;
        }
    }

    public void release() {
        dialog = null;
        activity = null;
    }
}
