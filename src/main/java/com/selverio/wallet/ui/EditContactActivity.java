/*
 * Adds a new address-book contact or edits an existing one. The "status" extra selects the mode,
 * with 0 meaning add and anything else meaning edit, and the "contact" extra supplies the contact.
 * Confirm checks that the address and name are filled in, copies the fields into the contact and
 * asks the presenter to insert or update it. The presenter reports back through the ContactView
 * callbacks, and on success each one shows a toast, posts a ContactEvent and finishes. Delete asks
 * for confirmation in a popup first. Scan requests the camera permission through EasyPermissions,
 * then starts CaptureActivity, and onActivityResult writes the scanned text into the address
 * field.
 */
package com.selverio.wallet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.CaptureActivity;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.eventbus.ContactEvent;
import com.selverio.wallet.util.ClickGuard;
import com.selverio.wallet.util.NameInitials;
import com.selverio.wallet.ui.customview.CommonPopupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;

public class EditContactActivity extends BaseActivity implements ContactView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.et_address)
    EditText etAddress;

    @BindView(R.id.iv_scan)
    ImageView ivScan;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Created in initData; it replies through the show*Success and show*Error callbacks.
     */
    private ContactPresenter presenter;
    /**
     * Comes from the intent extra; saveContact creates a new Contact when it is null.
     */
    private Contact contact;
    // 0为添加，其它为编辑
    private int status;

    @Override
    public void showDeleteSuccess() {
        showToast(getString(R.string.tip_delete_success));
        // A delete always posts code 2; an insert posts 0, and an update posts the screen's
        // status.
        EventBus.getDefault().post(new ContactEvent(contact, 2));
        finish();
    }

    @Override
    public void showUpdateSuccess() {
        showToast(getString(R.string.tip_save_success));
        EventBus.getDefault().post(new ContactEvent(contact, status));
        finish();
    }

    @Override
    public void showInsertSuccess(Long result) {
        showToast(getString(R.string.tip_save_success));
        EventBus.getDefault().post(new ContactEvent(contact, 0));
        finish();
    }

    private void saveContact() {
        String address = etAddress.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // The address is checked before the name. The first empty field shows a toast and returns,
        // so nothing is saved.
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.wallet_address_cannot_empty));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.tip_empty_name));
            return;
        }

        if (contact == null) {
            contact = new Contact();
        }

        contact.setAddress(address);
        contact.setName(name);
        contact.setRemark(remark);
        // The letter field is derived from the trimmed name each time the contact is saved.
        contact.setLetter(NameInitials.getInitials(name));

        // The mode comes from status, not from whether contact was null, so edit mode updates even
        // a freshly created contact.
        if (status == 0) {
            presenter.insertContact(contact);
        } else {
            presenter.updateContact(contact);
        }
    }

    private void onMenuSelected(int position) {
        // The popup passes the index of the chosen button. Only 1 starts the delete, and any other
        // value does nothing.
        if (position == 1) {
            presenter.deleteContact(contact);
        }
    }

    public static void start(Activity activity, Contact contact, int status) {
        Intent intent = new Intent(activity, EditContactActivity.class);
        // Read back with getSerializableExtra in onCreate, so Contact must be Serializable to
        // arrive intact.
        intent.putExtra("contact", contact);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

    @Override
    public void showUpdateError(String msg) {
        showToast(getString(R.string.tip_save_failed));
    }

    @Override
    protected String getTitleText() {
        return status == 0 ? getString(R.string.add_address) : getString(R.string.edit_address);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_contact;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast(getResources().getString(R.string.permission_deny));
        // When the user has chosen "don't ask again", only the system settings page can grant the
        // permission, so the dialog links there.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 121 is the request code that onClick uses when it asks for the camera permission.
        if (requestCode == 121) {
            CaptureActivity.startScan(this);
        }
    }

    @Override
    public void showDeleteError(String msg) {
        showToast(getString(R.string.tip_delete_failed));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate so that base-class setup, including
        // initListeners and getTitleText, sees them.
        contact = (Contact) getIntent().getSerializableExtra("contact");
        status = getIntent().getIntExtra("status", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showInsertError(String msg) {
        showToast(getString(R.string.tip_save_failed));
    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new ContactPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The scan button is shown in both modes. The modes differ in the address hint, the
        // confirm label and whether delete is visible.
        if (status == 0) { //add
            ivScan.setVisibility(View.VISIBLE);
            etAddress.setHint(R.string.wallet_address_hint);
            tvConfirm.setText(R.string.add_address);
            tvDelete.setVisibility(View.GONE);
        } else { //edit
            ivScan.setVisibility(View.VISIBLE);
            tvConfirm.setText(R.string.save_address);
            tvDelete.setVisibility(View.VISIBLE);
        }

        // Fills the inputs from the contact passed in; in edit mode this shows the saved values.
        etAddress.setText(contact.getAddress());
        etName.setText(contact.getName());
        etRemark.setText(contact.getRemark());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 0, RESULT_OK and non-null data is used, and the scanned
        // text comes in the SCAN_RESULT extra.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("SCAN_RESULT");
            if (TextUtils.isEmpty(result)) {
                showToast(getString(R.string.parse_address_error));
                return;
            }

            // The scanned address replaces whatever was already typed in the field.
            etAddress.getText().clear();
            etAddress.setText(result);
        }
    }

    @OnClick({R.id.iv_scan, R.id.tv_confirm, R.id.tv_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                saveContact();
                break;
            case R.id.tv_delete:
                // Back and outside taps are both disabled, so the popup closes only through one of
                // its two buttons, which report to onMenuSelected.
                new XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new CommonPopupView(this,
                                getString(R.string.remove_friend),
                                getString(R.string.delete_address),
                                getString(R.string.cancel),
                                getString(R.string.delete),
                                getResources().getColor(R.color.colorLightRed),
                                getResources().getColor(R.color.colorMediumBlack),
                                (position) -> onMenuSelected(position)))
                        .show();
                break;
            case R.id.iv_scan:
                // A repeated quick tap on the scan icon returns early, so the camera flow starts
                // only once.
                if(ClickGuard.isRapidClick(R.id.iv_scan)) return;

                String[] perms = {Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    CaptureActivity.startScan(this);
                } else {
                    // If the user grants the permission, the request is answered in
                    // onPermissionsGranted under code 121.
                    EasyPermissions.requestPermissions(this, getString(R.string.request_camera_permission), 121, perms);
                }
                break;
        }
    }
}
