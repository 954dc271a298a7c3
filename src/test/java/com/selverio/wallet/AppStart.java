/*
 * Drives an app start under Robolectric. The launcher activity is built and resumed, then the main
 * looper is idled in 100 ms steps, and each further activity the app asks for is built in turn.
 * The loop ends once six seconds pass with no new start. The last screen built is then described
 * in text and drawn to a PNG.
 */
package com.selverio.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): installs the app with its permissions granted, launches the
 * manifest's launcher activity, follows the screens it opens, then prints the screen it reaches and
 * writes a picture of it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // GET_PERMISSIONS fills requestedPermissions, so every permission in the manifest is
        // granted before launch.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // If there is no launcher intent, nothing is built and the loop just idles until its six
        // seconds run out.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        long quietSince = System.currentTimeMillis();
        // Each launch resets quietSince. With starts at 0 s and 2 s, the loop ends at about 8 s.
        while (System.currentTimeMillis() - quietSince < 6000) {
            if (intent != null) {
                System.out.println("start: " + intent.getComponent().getClassName());
                // setup() takes the activity through create, start, resume and visible, so its
                // first layout is done.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity pops the next intent the app started, or gives null when none
            // is pending.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. At 360×640 dp and xhdpi (2× density), a
        // full-screen decor view gives 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  | " + ((TextView) view).getText());
        }
        // Children are visited depth-first in child order, so texts print top to bottom in
        // view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
