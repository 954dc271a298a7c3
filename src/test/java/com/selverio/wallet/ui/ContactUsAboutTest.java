/*
 * Fetches the app config through ApiClient before each test and puts it in MainActivity's static
 * appConfig, as the main screen would. It clears the field afterwards so other tests start without
 * it. Contact us must show the config's entries. About must show version 1.0.0 and offer an update
 * only after the config's Android version code is raised.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.PersonalFixture.click;
import static com.selverio.wallet.ui.TxFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Contact us and About, over the app config the main screen loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsAboutTest {

    private AppConfig config;

    @Before
    public void loadConfig() {
        // blockingFirst waits for the first emission, so the config exists before any screen
        // opens.
        config = ApiClient.getInstance().getAppConfig("", "", "", "").blockingFirst().getData();
        MainActivity.appConfig = config;
    }

    @After
    public void forgetConfig() {
        MainActivity.appConfig = null;
    }

    /**
     * Opens the given screen with a plain explicit intent through PersonalFixture.open.
     */
    private static <A extends Activity> A open(Class<A> screen) {
        return PersonalFixture.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void contactUsShowsTheConfigsEntries() {
        ContactUsActivity contactUs = open(ContactUsActivity.class);
        assertEquals("selverio_wallet", text(contactUs, R.id.tv_wechat));
        assertEquals("@selverio_wallet", text(contactUs, R.id.tv_telegram));
        assertEquals("support@selverio.example", text(contactUs, R.id.tv_email));
        assertEquals(config.getConfig().getWebsite(), text(contactUs, R.id.tv_website));
    }

    @Test
    public void aboutShowsTheVersionAndOffersOnlyANewerOne() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("Version 1.0.0", text(about, R.id.tv_version));
        // With the served config unchanged, the new-version marker is hidden and tapping update
        // only shows the already-new toast.
        assertEquals(View.GONE, about.findViewById(R.id.tv_discover_version).getVisibility());
        click(about.findViewById(R.id.versionUpdateLayout));
        assertEquals(about.getString(R.string.already_new_version), Screens.toast());

        // config and appConfig refer to the same object, so raising the code here changes what a
        // newly opened About reads. A fresh About is opened to pick it up.
        config.getVersion().getAndroid().setVersionCode(101);
        about = open(AboutActivity.class);
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_discover_version).getVisibility());
        click(about.findViewById(R.id.versionUpdateLayout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
