/*
 * Entry screen for creating or importing a wallet, reached only after storage permissions and a
 * one-time protocol agreement. initListeners checks read and write external storage. If both are
 * held it goes straight to the protocol check; if not, EasyPermissions requests them with code
 * 122, and the answer returns through onRequestPermissionsResult to onPermissionsGranted or
 * onPermissionsDenied. A denial opens the app settings dialog, and coming back from it cancelled
 * without the permissions exits the app. The protocol popup shows while MMKV's "is_protocol" is
 * true, its default.
 */
package com.selverio.wallet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.ui.customview.ImportSelectPopup;
import com.selverio.wallet.ui.customview.ProtocolPopupView;
import com.selverio.wallet.util.ActivityStackManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WalletStartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	@BindArray(R.array.import_wallet_type)
	String[] importWalletType;
	private MMKV mmkv;
	/**
	 * Mirrors "is_protocol"; true means the user has not yet agreed to the protocol.
	 */
	private boolean protocolPending = true;

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, WalletStartActivity.class));
	}

	/**
	 * Positions other than 0 and 1 fall through and do nothing.
	 */
	private void onImportTypeChosen(View view, int position) {
		if (position == 0) {
			// 助记词导入
			MnemonicImportActivity.launch(this);
		} else if (position == 1) {
			// 私钥导入
			PrivateImportActivity.launch(this);
		}
	}

	/**
	 * cho 1 (disagree) finishes every other activity and ends the process. Agreeing passes false
	 * to mmkv under "is_protocol", the key read before this popup is shown.
	 */
	private void onProtocolChoice(int cho) {
		if (cho == 1) {
			ActivityStackManager.getInstance().finishOthers(this);
			System.exit(0);
		} else {
			mmkv.encode("is_protocol", false);
		}
	}

	/**
	 * The popup cannot be dismissed by the back key or an outside tap; its choice goes to
	 * onProtocolChoice.
	 */
	private void showProtocolPopup() {
		new XPopup.Builder(this)
				.dismissOnBackPressed(false)
				.dismissOnTouchOutside(false)
				.asCustom(new ProtocolPopupView(this,
						getString(R.string.tv_protocol_title),
						getString(R.string.tv_protocol_message),
						getString(R.string.tv_ok),
						getString(R.string.tv_exit),
						getResources().getColor(R.color.white),
						getResources().getColor(R.color.btn_2),
						(cho) -> onProtocolChoice(cho)))
				.show();
	}

	/**
	 * Only code 122, the request made in initListeners, goes on to the protocol check; the same
	 * "is_protocol" read runs in initListeners on the already-granted path.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        /*
         * 当所有的权限都已经授予时，回调的方法
         */
		if (requestCode == 122) {
			// mmkv is assigned on whichever path reaches the protocol check, before
			// onProtocolChoice can use it to store the agreement.
			mmkv = MMKV.defaultMMKV();
			protocolPending = mmkv.decodeBool("is_protocol", true);
			if (protocolPending) {
				showProtocolPopup();
			}
		}

	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        /*
         * 只要有一个权限没有被授予, 则直接返回 失败
         */
		showToast(getResources().getString(R.string.permission_denied));
		// Shows a dialog leading to the app's system settings; coming back from there lands in
		// onActivityResult with the default settings request code.
		new AppSettingsDialog.Builder(this).build().show();
	}


	@OnClick({R.id.tv_createWallet, R.id.tv_importWallet})
	void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_createWallet) {
			CreateWalletMnemonicActivity.start(WalletStartActivity.this);
		} else if (id == R.id.tv_importWallet) {

			// The import type is picked in ImportSelectPopup, whose callback hands the position to
			// onImportTypeChosen; drag-to-dismiss is turned off.
			new XPopup.Builder(this)
					.enableDrag(false)
					.asCustom(new ImportSelectPopup(WalletStartActivity.this, (choiceView, position) -> onImportTypeChosen(choiceView, position)))
					.show();

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding to EasyPermissions turns the raw result into the onPermissionsGranted or
		// onPermissionsDenied callbacks.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 16061: request code of the app settings screen
		if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
			// Only a cancelled return from settings is checked. If EasyPermissions.hasPermissions is still
			// false for the same storage pair, the app finishes its other activities and exits.
			if (resultCode == RESULT_CANCELED) {
				String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
				boolean hasPermission = EasyPermissions.hasPermissions(this, perms);
				if (!hasPermission) {
					ActivityStackManager.getInstance().finishOthers(this);
					System.exit(0);
				}
			}
		}

	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// The same storage pair is checked again in onActivityResult after a cancelled return from
		// settings.
		String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (!EasyPermissions.hasPermissions(this, perms)) {
			// Code 122 must match the check in onPermissionsGranted, or a grant never reaches the protocol popup.
			EasyPermissions.requestPermissions(this, getString(R.string.permission), 122, perms);
		} else {
			mmkv = MMKV.defaultMMKV();
			protocolPending = mmkv.decodeBool("is_protocol", true);
			if (protocolPending) {
				showProtocolPopup();
			}
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_start;
	}
}
