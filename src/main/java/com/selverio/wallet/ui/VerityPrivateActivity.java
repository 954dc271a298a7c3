/*
 * Checks that the user can retype or scan a wallet's private key before the wallet is saved. A
 * scan icon in the header asks for camera permission when needed and opens the QR scanner, and the
 * scan result fills the input. The verify button compares the trimmed input with the decrypted
 * key, ignoring case. On a match the presenter saves the wallet, and its success callback
 * registers the wallet with the device id and model, then opens the backup-complete screen.
 */
package com.selverio.wallet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.CaptureActivity;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.ClickGuard;
import com.selverio.wallet.util.DeviceInfo;
import com.selverio.wallet.util.KeyUtils;
import com.selverio.wallet.util.LogUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class VerityPrivateActivity extends BaseActivity implements SaveWalletView,
        EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_private)
    EditText etPrivate;

    private EthWallet wallet;
    private SaveWalletPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verity_private;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.text_verity_private_key);
    }

    public static void start(Activity activity, EthWallet wallet) {
        Intent intent = new Intent(activity, VerityPrivateActivity.class);
        intent.putExtra("wallet", wallet);
        activity.startActivity(intent);
    }

    /**
     * Called when the user refuses. If any refusal is permanent, only the app settings screen can
     * grant the permission, so that dialog is offered.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast(getResources().getString(R.string.permission_camera_and_storage_denied));
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void showSaveError(String error) {
        LogUtils.error(error);
        showToast(getString(R.string.error_save_wallet));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 121 is the request code passed when onClick asks for the camera, so granting that
        // request goes straight into the scan.
        switch (requestCode) {
            case 121:
                //读取二维码
                CaptureActivity.startScan(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSavedWallet(EthWallet wallet) {
        String androidId = DeviceInfo.getAndroidId(this);
        String model = DeviceInfo.getModel();
        LogUtils.debug("androidId = " + androidId);
        LogUtils.debug("model = " + model);

        presenter.registerWallet(
                androidId,
                model,
                this.wallet.getName(),
                this.wallet.getAddress());
        BackupCompleteActivity.start(this, this.wallet);
        finish();
    }

    /**
     * Only results for request code 0 are handled. A result that is not RESULT_OK is ignored, and
     * a successful result with no text shows a scan-failed toast and leaves the field unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // The scanned text goes into the field unchanged; it is checked only when the
                    // user presses verify.
                    String result = data.getStringExtra("SCAN_RESULT");
                    if (!TextUtils.isEmpty(result)) {
                        etPrivate.setText(result);
                    } else {
                        showToast(getString(R.string.text_scan_failed));
                    }
                }
                break;
        }
    }

    @OnClick(
            {
                    R.id.iv_right,
                    R.id.tv_verity
            })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Taps on the scan icon that ClickGuard reports as rapid are dropped, so the
                // permission dialog or the scanner is not opened twice.
                if (ClickGuard.isRapidClick(R.id.iv_right)) {
                    return;
                }
                String[] permissions = {Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    //读取二维码
                    CaptureActivity.startScan(this);
                } else {
                    EasyPermissions.requestPermissions(
                            this,
                            getString(R.string.permission_camera),
                            121,
                            permissions);
                }
                break;
            case R.id.tv_verity:
                String privateKeyInput = etPrivate.getText().toString().trim();
                if (TextUtils.isEmpty(privateKeyInput)) {
                    showToast(getString(R.string.prompt_enter_private_key));
                    return;
                }
                // The stored key is decrypted on each press and compared ignoring case, so letters
                // typed in either case match. The input has already been trimmed of leading and
                // trailing spaces.
                String originPrivate = KeyUtils.decrypt(wallet.getPrivateKey());
                if (originPrivate.equalsIgnoreCase(privateKeyInput)) {
                    presenter.saveWallet(wallet);
                } else {
                    showToast(getString(R.string.error_private_is_not_identical));
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The wallet is read before super.onCreate, so later setup and the click handlers can use
        // it.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        if (wallet == null) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new SaveWalletPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Turns the header's right-hand icon into a scan button tinted with the primary colour.
        // SRC_ATOP keeps the icon's shape and replaces its colours.
        ivRight.setImageResource(R.drawable.ic_scan);
        ivRight.setColorFilter(
                getResources().getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        ivRight.setVisibility(View.VISIBLE);
    }

}
