package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selverio.wallet.BuildConfig;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.ui.customview.appupdate.config.UpdateConfig;
import com.selverio.wallet.ui.customview.updater.manager.AppUpdateBuilder;
import com.selverio.wallet.util.DeviceInfo;

/**
 * The app's version, and the version update row: with a newer Android version in the app config
 * the main screen loaded, it is marked as found and a tap opens the same update prompt as on the
 * main screen; otherwise a tap says the app is up to date.
 */
public class AboutActivity extends BaseActivity {

    private AppUpdateBuilder appUpdater;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.about_qkpay);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version_name, BuildConfig.VERSION_NAME));
        findViewById(R.id.tv_discover_version).setVisibility(newerVersion() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.versionUpdateLayout).setOnClickListener(v -> checkAppUpdate());
    }

    /** The config's Android version when it is newer than this app, else null. */
    private AppConfig.Version.Android newerVersion() {
        AppConfig config = MainActivity.appConfig;
        if (config == null || config.getVersion() == null || config.getVersion().getAndroid() == null) {
            return null;
        }
        AppConfig.Version.Android versionConfig = config.getVersion().getAndroid();
        return versionConfig.getVersionCode() > DeviceInfo.getVersionCode(this) ? versionConfig : null;
    }

    private void checkAppUpdate() {
        AppConfig.Version.Android versionConfig = newerVersion();
        if (versionConfig == null) {
            showToast(getString(R.string.already_new_version));
            return;
        }
        UpdateConfig updateConfig = new UpdateConfig().setAlwaysShow(true).setSilentDownload(true).setDismissable(true).setShowProgress(false)
                .setForce(versionConfig.isIsForce());
        appUpdater = AppUpdateBuilder.with(this);
        appUpdater.setApkName("qkpay.apk").setDownloadUrl(versionConfig.getDownloadUrl()).setNotificationIcon(R.mipmap.icon_logo)
                .setShowNotification(true).setUpdateConfig(updateConfig).setVersionCode(versionConfig.getVersionCode())
                .setVersionName(versionConfig.getVersionName())
                .setUpdateContent(versionConfig.getUpdateContent()).download();
    }

    @Override
    protected void onDestroy() {
        if (appUpdater != null) {
            appUpdater.cancel();
            appUpdater.release();
        }
        super.onDestroy();
    }
}
