/*
 * Checks that the user agreement row on the personal tab opens the rich text page, and that the
 * page shows the agreement as rendered text.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.fragment.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Documents: the user agreement row opens its page, rendered from the backend's HTML.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Test
    public void agreementRowShowsTheAgreementPage() {
        PersonalFragment tab = PersonalFixture.host(PersonalFragment.newInstance());
        PersonalFixture.click(tab.requireView().findViewById(R.id.agreementLayout));
        RichTextActivity page = PersonalFixture.open(RichTextActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity());
        assertEquals(page.getString(R.string.user_agreement), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        TextView content = page.findViewById(R.id.tv_content);
        // The content is filled in later, so the test waits for the agreement's text to appear.
        PersonalFixture.waitFor(() -> content.getText().toString().startsWith("User Agreement"));
        // No "<p>" in the shown text means the HTML was rendered, not shown raw.
        assertFalse(content.getText().toString().contains("<p>"));
    }
}
