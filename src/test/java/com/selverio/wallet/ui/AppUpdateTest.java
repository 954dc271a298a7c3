/*
 * Starts the main screen with a home wallet, waits for it to load the app config, and checks that
 * the config alone raises no dialog. It then passes showAppConfig a copy whose Android version
 * code is raised to 101. After the prompt's positive button is tapped, exactly one download
 * request must target the copy's URL, and the prompt must close.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.selverio.wallet.Await;
import com.selverio.wallet.data.entity.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The update check: a config naming a newer Android version prompts for its download; the same
 * version prompts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void aNewerVersionOffersItsDownloadTheSameVersionNothing() {
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        MainActivity main = controller.get();
        // appConfig is a static field filled asynchronously, so the test polls for up to 20 s.
        assertTrue(Await.until(() -> MainActivity.appConfig != null, 20000));
        // With the served code at 100 no dialog appears, so the code 100 is treated as not newer.
        assertEquals(100, MainActivity.appConfig.getVersion().getAndroid().getVersionCode());
        assertNull(ShadowDialog.getLatestDialog());

        // A Gson round trip gives a deep copy, so raising the code leaves MainActivity.appConfig
        // untouched.
        AppConfig newer = new Gson().fromJson(new Gson().toJson(MainActivity.appConfig), AppConfig.class);
        newer.getVersion().getAndroid().setVersionCode(101);
        newer.getVersion().getAndroid().setVersionName("1.0.1");
        main.showAppConfig(newer);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the download is enqueued
        // before the requests are counted.
        shadowOf(getMainLooper()).idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = null;
        // The request id is not exposed, so ids 0 to 3 are probed until one returns a request.
        for (long id = 0; request == null && id < 4; id++) {
            request = downloads.getRequest(id);
        }
        assertEquals(newer.getVersion().getAndroid().getDownloadUrl(), shadowOf(request).getUri().toString());
        assertFalse(prompt.isShowing());
        controller.destroy();
    }
}
