/*
 * Checks that the main screen starts DaemonService and that the service is stopped when the app
 * goes to the background. blankj's process-wide count of started screens is reset first, so that
 * stopping this one screen counts as leaving the foreground.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selverio.wallet.ipfs.DaemonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

/**
 * The background node service starts with the main screen and stops when the app goes to the
 * background.
 */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    @Test
    public void theServiceStartsWithTheMainScreenAndStopsInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // blankj counts the started screens of the whole process, and earlier tests leave theirs started.
        Field count = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").getDeclaredField("mForegroundCount");
        count.setAccessible(true);
        // The field sits on the class's INSTANCE singleton, so the count is set on that object.
        count.set(ReflectionHelpers.getStaticField(count.getDeclaringClass(), "INSTANCE"), 0);
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        // Starting the main screen alone must have started the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());

        controller.pause().stop();
        // Pausing and stopping the only screen moves the app to the background; idling runs the
        // posted work that stops the service.
        shadowOf(getMainLooper()).idle();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(DaemonService.class.getName(), stopped.getComponent().getClassName());
        // Destroying the controller lets the screen finish its lifecycle.
        controller.destroy();
    }
}
