/*
 * Shows the contact entries of the app config that the main screen keeps in a static field. Each
 * entry is a plain text view that is filled once, when the view is built.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.AppConfig;

/**
 * The maker's contact entries from the app config the main screen loaded: WeChat, Telegram, email,
 * Twitter and the website. Entries the config lacks stay empty.
 */
public class ContactUsActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ContactUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.contact_me);
    }

    @Override
    protected void initView() {
        super.initView();
        // The config is read from MainActivity and not fetched here. If the config or its inner
        // config object is missing, the method returns and every text view keeps its layout's
        // default.
        AppConfig config = MainActivity.appConfig;
        if (config == null || config.getConfig() == null) {
            return;
        }
        AppConfig.ContactUs contactUs = config.getConfig().getContactUs();
        // The website is set outside this check, so it still shows when the config has no contact
        // block.
        if (contactUs != null) {
            ((TextView) findViewById(R.id.tv_wechat)).setText(contactUs.getWechat());
            ((TextView) findViewById(R.id.tv_telegram)).setText(contactUs.getTelegram());
            ((TextView) findViewById(R.id.tv_email)).setText(contactUs.getEmail());
            ((TextView) findViewById(R.id.tv_twitter)).setText(contactUs.getTwitter());
        }
        ((TextView) findViewById(R.id.tv_website)).setText(config.getConfig().getWebsite());
    }
}
