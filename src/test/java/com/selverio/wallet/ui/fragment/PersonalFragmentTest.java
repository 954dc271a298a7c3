/*
 * Hosts the personal tab through PersonalFixture, taps each row in turn and checks which screen
 * each tap starts. For the RPC and rich-text rows it also checks the "type" extra, because those
 * rows share one screen.
 */
package com.selverio.wallet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selverio.wallet.R;
import com.selverio.wallet.ui.AboutActivity;
import com.selverio.wallet.ui.ContactUsActivity;
import com.selverio.wallet.ui.FeedbackActivity;
import com.selverio.wallet.ui.MessageActivity;
import com.selverio.wallet.ui.PersonalFixture;
import com.selverio.wallet.ui.RichTextActivity;
import com.selverio.wallet.ui.RpcSettingActivity;
import com.selverio.wallet.ui.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal tab: every row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    private PersonalFragment tab;

    /**
     * Clicks the row's view and takes the next intent the hosting activity started, as recorded by
     * Robolectric's shadow. It fails unless that intent names screen, and returns it so the caller
     * can check its extras.
     */
    private Intent tap(int row, Class<?> screen) {
        PersonalFixture.click(tab.requireView().findViewById(row));
        // Taking the next started intent removes it from the shadow's record, so each tap checks
        // only its own intent. If the tap started nothing, started is null and the next line
        // throws.
        Intent started = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void eachRowOpensItsScreen() {
        tab = PersonalFixture.host(PersonalFragment.newInstance());
        tap(R.id.shareLayout, ShareActivity.class);
        tap(R.id.messageLayout, MessageActivity.class);
        // The three RPC rows open the same screen and differ only in the int extra, 1, 2 or 3. A
        // missing extra reads as the default 0 and fails the check.
        assertEquals(1, tap(R.id.rpcSetting1Layout, RpcSettingActivity.class).getIntExtra("type", 0));
        assertEquals(2, tap(R.id.rpcSetting2Layout, RpcSettingActivity.class).getIntExtra("type", 0));
        assertEquals(3, tap(R.id.rpcSetting3Layout, RpcSettingActivity.class).getIntExtra("type", 0));
        tap(R.id.feedbackLayout, FeedbackActivity.class);
        tap(R.id.contactUsLayout, ContactUsActivity.class);
        // A missing string extra reads as null, which also fails against "agreement" or "privacy".
        assertEquals("agreement", tap(R.id.agreementLayout, RichTextActivity.class).getStringExtra("type"));
        assertEquals("privacy", tap(R.id.privacyLayout, RichTextActivity.class).getStringExtra("type"));
        tap(R.id.aboutLayout, AboutActivity.class);
    }
}
