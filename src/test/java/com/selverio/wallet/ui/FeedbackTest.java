/*
 * Drives the feedback screen under Robolectric and checks both what it refuses and what it sends
 * to the backend. open() registers a fresh device, starts the screen and waits for its type list,
 * and submitRefusal() taps submit and reads the toast that explains the refusal. The first test
 * leaves the fields empty one at a time. The second returns two picked photos through the album
 * screen's result, submits, and compares the JSON backend state from state() against what was
 * typed. Its "uploads" and "feedbacks" arrays build up across tests, so checks are made relative
 * to a count taken before submitting.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.PersonalFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.selverio.wallet.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Feedback: the backend's types, each empty field refused, photos picked from the album, uploaded,
 * then the form posted with their URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Device id from PersonalFixture.newDevice(), which the posted form must carry back as
     * device_id.
     */
    private String device;
    private FeedbackActivity feedback;
    private RecyclerView types;

    private void open() {
        device = PersonalFixture.newDevice();
        feedback = PersonalFixture.open(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        types = feedback.findViewById(R.id.rv_types);
        // Waits until the type list shows three rows, so that rows 0 and 1 exist before a test
        // clicks them.
        PersonalFixture.waitFor(() -> PersonalFixture.rows(types) == 3);
    }

    /**
     * Taps submit and returns the newest toast text, which is the refusal message whenever a check
     * stops the submit.
     */
    private String submitRefusal() {
        click(feedback.findViewById(R.id.btn_submit));
        return Screens.toast();
    }

    @Test
    public void refusesAMissingTypeContactOrContentInThatOrder() {
        open();
        // With nothing chosen, the type check comes first, ahead of the contact and content
        // checks.
        assertEquals(feedback.getString(R.string.feedback_type_hint), submitRefusal());
        PersonalFixture.clickRow(feedback, types, 0);
        assertEquals(feedback.getString(R.string.feedback_contact_hint), submitRefusal());
        Screens.type(feedback, R.id.et_contact, "me@example.com");
        // Content of only two spaces still counts as missing and brings up the content hint.
        Screens.type(feedback, R.id.et_content, "  ");
        assertEquals(feedback.getString(R.string.feedback_content_hint), submitRefusal());
        // None of the three refusals closed the screen.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void uploadsThePickedPhotosThenPostsTheFormWithTheirUrls() throws Exception {
        File first = new File(RuntimeEnvironment.getApplication().getFilesDir(), "first.jpg");
        File second = new File(RuntimeEnvironment.getApplication().getFilesDir(), "second.jpg");
        // Real files with a few bytes each, so the upload step has something to read and send.
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        open();
        PersonalFixture.clickRow(feedback, types, 1);
        Screens.type(feedback, R.id.et_contact, "me@example.com");
        Screens.type(feedback, R.id.et_content, "The list does not scroll.");

        click(feedback.findViewById(R.id.cl4));
        // The photo button only asks for a result, so the album screen is captured here and
        // started by hand with the same intent.
        ShadowActivity.IntentForResult album = shadowOf(feedback).getNextStartedActivityForResult();
        EasyPhotosActivity photos = PersonalFixture.open(EasyPhotosActivity.class, album.intent);
        photos.onPicturesPicked(first.getPath(), second.getPath());
        // Feeds the album screen's result code and data back to the feedback screen, as if the
        // user had returned from the album.
        shadowOf(feedback).receiveResult(album.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.cl2).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.cl3).getVisibility());

        // Uploads already recorded by earlier tests are counted, so only the two new ones at
        // uploadsBefore and uploadsBefore + 1 are checked.
        int uploadsBefore = state().getJSONArray("uploads").length();
        click(feedback.findViewById(R.id.btn_submit));
        // The screen finishes only after the uploads and the post are done, so the backend state
        // is read after this wait.
        PersonalFixture.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.submit_success), Screens.toast());

        JSONObject state = state();
        JSONArray uploads = state.getJSONArray("uploads");
        assertEquals(uploadsBefore + 2, uploads.length());
        JSONArray feedbacks = state.getJSONArray("feedbacks");
        JSONObject posted = feedbacks.getJSONObject(feedbacks.length() - 1);
        // img is the two upload src values joined by a comma in pick order, for example "a.jpg"
        // and "b.jpg" give "a.jpg,b.jpg".
        assertEquals(uploads.getJSONObject(uploadsBefore).getString("src") + ","
                + uploads.getJSONObject(uploadsBefore + 1).getString("src"), posted.getString("img"));
        // Row index 1 was clicked, and the form carries type "2".
        assertEquals("2", posted.getString("type"));
        assertEquals("me@example.com", posted.getString("email"));
        assertEquals("The list does not scroll.", posted.getString("content"));
        assertEquals(device, posted.getString("device_id"));
    }

    private static JSONObject state() throws Exception {
        return new JSONObject(Screens.backendState());
    }
}
