package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.eventbus.ContactEvent;
import com.selverio.wallet.util.ClipboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

/**
 * One contact: name, address and remark. The address copies on a tap; edit opens the edit screen
 * (where the contact can also be deleted) and transfer the send screen with the contact filled in.
 */
public class ContactDetailActivity extends BaseActivity {

    private Contact contact;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvRemark;

    public static void start(Activity activity, Contact contact) {
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        intent.putExtra("contact", contact);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contact = (Contact) getIntent().getSerializableExtra("contact");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.contact);
    }

    @Override
    protected void initView() {
        super.initView();
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvRemark = findViewById(R.id.tv_remark);
        showContact();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tvAddress.setOnClickListener(v -> {
            ClipboardUtils.copy(this, contact.getAddress());
            showToast(getString(R.string.copy_success));
        });
        // Any status but 0 opens the edit screen in edit mode; 2 is the code of a delete.
        findViewById(R.id.tv_edit).setOnClickListener(v -> EditContactActivity.start(this, contact, 1));
        findViewById(R.id.tv_transfer).setOnClickListener(v -> SendActivity.start(this, null, null, contact, false));
    }

    private void showContact() {
        tvName.setText(contact.getName());
        tvAddress.setText(contact.getAddress());
        tvRemark.setText(contact.getRemark());
    }

    /** This contact was saved again (shown as saved) or deleted (the screen closes). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactEvent event) {
        if (!Objects.equals(event.getContact().getId(), contact.getId())) {
            return;
        }
        if (event.getStatus() == 2) {
            finish();
        } else {
            contact = event.getContact();
            showContact();
        }
    }
}
