package com.selverio.wallet.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.Await;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.util.NameInitials;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the personal-tab tests start from: stored contacts, screens started as the app starts
 * them, taps on their views and list rows, and the backend stand-in's records.
 */
public final class PersonalFixture {

    private static final String BACKEND = "http://127.0.0.1:8700";

    private PersonalFixture() {
    }

    /** A contact saved as the edit screen saves one. */
    public static Contact contact(String name, String address, String remark) {
        Contact contact = new Contact();
        contact.setName(name);
        contact.setAddress(address);
        contact.setRemark(remark);
        contact.setLetter(NameInitials.getInitials(name));
        DbOperations.insertContact(contact);
        return contact;
    }

    /** A page of the main screen, shown in a plain activity. */
    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Starts the screen an intent names, as the app would, and returns it. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the window out with row `position` of the list in view, and taps it. */
    public static void clickRow(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(activity);
        click(list.getLayoutManager().findViewByPosition(position));
    }

    /** How many rows of data a list holds (an empty view is not counted). */
    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Lays the window out over the whole display. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    public static void waitFor(java.util.function.BooleanSupplier condition) {
        assertTrue("timed out", Await.until(condition, 15000));
    }

    /** Gives the device a new id (the backend keeps its records per device); answers it. */
    public static String newDevice() {
        String device = "personal-" + System.nanoTime();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        return device;
    }

    /** A call to the backend stand-in; answers the reply's body. */
    public static String backend(String method, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BACKEND + path).openConnection();
        connection.setRequestMethod(method);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8.name());
        }
    }
}
