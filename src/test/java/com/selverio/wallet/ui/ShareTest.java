/*
 * Registers two apps that accept image sends and opens the share screen with the app config
 * fetched from the backend. It then decodes the shown QR, taps the first listed app, and inspects
 * the send intent and the picture file it points to. The static MainActivity.appConfig is set
 * before the screen is built and cleared after each test.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.ShareItem;
import com.selverio.wallet.network.ApiClient;
import com.selverio.wallet.ui.adapter.ShareItemAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * Sharing the app: the QR of the config's download URL, the apps that take a picture (WeChat
 * first), and the picture handed to the chosen one through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @After
    public void forgetConfig() {
        // appConfig is static, so without this reset it would carry over into later tests run in
        // the same JVM.
        MainActivity.appConfig = null;
    }

    /**
     * Registers an activity with an ACTION_SEND filter for any image type, so the package manager
     * reports it as a share target.
     */
    private static void shareTarget(String packageName, String activity) throws IntentFilter.MalformedMimeTypeException {
        ComponentName component = new ComponentName(packageName, activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void handsThePictureOfTheDownloadQrToTheChosenApp() throws Exception {
        MainActivity.appConfig = ApiClient.getInstance().getAppConfig("", "", "", "").blockingFirst().getData();
        shareTarget("org.example.mail", "org.example.mail.Compose");
        // WeChat is registered after the mail app, yet it must still come first in the list.
        shareTarget("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)).setup();
        ShareActivity share = controller.get();
        assertEquals(MainActivity.appConfig.getVersion().getAndroid().getDownloadUrl(), TxFixture.qr(share, R.id.iv_qr));

        RecyclerView targets = share.findViewById(R.id.recycler_view);
        ShareItem first = ((ShareItemAdapter) targets.getAdapter()).getData().get(0);
        assertEquals("com.tencent.mm", first.getPackageName());
        PersonalFixture.clickRow(share, targets, 0);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        // The receiving app can read the picture only through this read grant on the content URI.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.selverio.wallet.fileProvider", picture.getAuthority());
        // The URI's last path segment names the file inside the files/images directory.
        File file = new File(new File(share.getFilesDir(), "images"), picture.getLastPathSegment());
        assertTrue(file.length() > 0);

        // Destroying the screen must delete the shared picture.
        controller.destroy();
        assertFalse(file.exists());
    }
}
