package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selverio.wallet.ipfs.DaemonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The background node service runs in the foreground with the main screen and stops when the app
 * goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    @Test
    public void theServiceStartsWithTheMainScreenAndStopsInTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
        DaemonService service = Robolectric.buildService(DaemonService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        controller.pause().stop();
        shadowOf(getMainLooper()).idle();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(DaemonService.class.getName(), stopped.getComponent().getClassName());
        controller.destroy();
    }
}
