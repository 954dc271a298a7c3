/*
 * Imports a wallet from a private key that is either typed or scanned. The scan icon in the title
 * bar checks camera permission through EasyPermissions and opens the QR scanner, and
 * onActivityResult puts the scanned text into the edit box. The import button runs confirmImport,
 * which checks the key is present and exactly 66 characters long. It then either offers to reopen
 * password setup for a local wallet already holding that key, or derives an address and asks
 * RecoveryPresenter whether it is known. The presenter's callbacks start recovery with the
 * returned name, or a new import under a fresh wallet ID. The privateKey field carries the
 * submitted key from confirmImport into those callbacks.
 */
package com.selverio.wallet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.CaptureActivity;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.RecoveryWallet;
import com.selverio.wallet.data.service.EthService;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.customview.CommonPopupView;
import com.selverio.wallet.ui.customview.TipCommonPopup;
import com.selverio.wallet.util.AddressValidator;
import com.selverio.wallet.util.ClickGuard;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PrivateImportActivity extends BaseActivity implements RecoveryView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.et_private)
    EditText etPrivate;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    private RecoveryPresenter presenter;

    /**
     * Set only in confirmImport; scanning fills the edit box but not this field.
     */
    private String privateKey;

    /**
     * The title-bar icon and the import button share this handler, and the view id picks the
     * branch.
     */
    @OnClick({R.id.iv_right, R.id.btn_import_private})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // When ClickGuard reports a rapid click for this id, the tap is ignored, on top of
                // the binding's own debounce.
                if (!ClickGuard.isRapidClick(R.id.iv_right)) {
                    String[] perms = {Manifest.permission.CAMERA};
                    // With the permission already held, scanning starts at once; otherwise the
                    // scan waits for onPermissionsGranted.
                    if (EasyPermissions.hasPermissions(this, perms)) {
                        CaptureActivity.startScan(this);
                    } else {
                        // 121 is the request code that onPermissionsGranted checks before opening the scanner.
                        EasyPermissions.requestPermissions(this,
                                getString(R.string.permission_camera_hint),
                                121, perms);
                    }
                }
                break;
            case R.id.btn_import_private:
                confirmImport();
                break;
        }
    }

    private void confirmImport() {
        // Trimming makes input of only spaces count as empty and keeps edge spaces out of the
        // length check.
        privateKey = etPrivate.getText().toString().trim();

        if (TextUtils.isEmpty(privateKey)) {
            showToast(getString(R.string.private_empty_hint));
            return;
        }

        // Only the length is checked here, so exactly 66 characters passes whatever they are; the
        // content is tested later by address derivation.
        if (privateKey.length() != 66) {
            showToast(getString(R.string.invalid_private_key));
            return;
        }

        // When the key already belongs to a local wallet, no address is derived and the presenter
        // is not called.
        if (AddressValidator.isOwnedPrivateKey(privateKey)) {
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new CommonPopupView(this, getString(R.string.import_wallet_confirm_title),
                            getString(R.string.import_wallet_confirm_content),
                            getString(R.string.import_wallet_confirm_one), getString(R.string.import_wallet_confirm_two),
                            getResources().getColor(R.color.color_7585A1), getResources().getColor(R.color.color_fe3b2f),
                            which -> onPopupConfirmed(which))).show();
        } else {
            // An empty result means the key could not be turned into an address, so it is reported
            // as invalid instead of being looked up.
            String address = EthService.generateAddressByPrivateKey(privateKey);
            if (!TextUtils.isEmpty(address)) {
                presenter.checkWalletExists(address);
            } else {
                showToast(getString(R.string.private_invalid_hint));
            }
        }
    }

    private void onPopupConfirmed(int which) {
        // Only choice 1 acts: it finds the stored wallet by the same key and reopens password
        // setup with REPEAT.
        if (which == 1) {
            EthWallet wallet = DbOperations.findWalletByPrivateKey(privateKey);
            CreateWalletPasswordActivity.start(this, AppConstants.WalletAction.REPEAT, wallet, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 0 and RESULT_OK is used; a cancelled scan or null data
        // leaves the edit box unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                // This local hides the privateKey field, so a scan changes only the edit box.
                String privateKey = data.getStringExtra("SCAN_RESULT");
                // An empty scan result shows a hint and keeps whatever was already typed.
                if (TextUtils.isEmpty(privateKey)) {
                    showToast(getString(R.string.qr_empty_hint));
                } else {
                    etPrivate.getText().clear();
                    etPrivate.setText(privateKey);
                }
            }
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PrivateImportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_key_import;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.private_key_import);
    }

    @Override
    protected void initData() {
        super.initData();
        // confirmImport calls into presenter, so an import click relies on initData having run
        // first.
        presenter = new RecoveryPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The tip popup opens each time initListeners runs; back presses and outside taps cannot
        // close it, and its callback is empty.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new TipCommonPopup(this, getString(R.string.import_private_key_dialog_title),
                        getString(R.string.import_private_key_dialog_content),
                        getString(R.string.known), view -> {
                }))
                .show();
        // The shared title-bar icon is shown and given the scan image; this is the view that
        // onClick handles as iv_right.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_mine_scan);
    }

    @Override
    public void onRecoveryLoaded(RecoveryWallet recoveryWallet) {
        // A fresh wallet is built from the submitted key and the name returned by the lookup.
        EthWallet ethWallet = new EthWallet();
        ethWallet.setName(recoveryWallet.wallet_name);
        ethWallet.setPrivateKey(privateKey);
        CreateWalletPasswordActivity.start(this, AppConstants.WalletAction.RECOVER_PRIVATE, ethWallet, null);
    }

    @Override
    public void onRecoveryError(String msg) {
        // The message is ignored: every presenter error leads to a new wallet ID with
        // IMPORT_PRIVATE.
        EthWallet ethWallet = new EthWallet();
        ethWallet.setPrivateKey(privateKey);
        CreateWalletIdActivity.start(this, AppConstants.WalletAction.IMPORT_PRIVATE, ethWallet, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Grants under any other request code are ignored.
        if (requestCode == 121) {
            CaptureActivity.startScan(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The failure hint always shows; the settings dialog is built only when
        // somePermissionPermanentlyDenied returns true for these perms.
        showToast(getResources().getString(R.string.permission_camera_fail_hint));
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this).build().show();
        }
    }
}
