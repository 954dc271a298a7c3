/*
 * Stores one contact, opens the send screen, taps its contact button and checks that the contact
 * picker is what starts next; the picker is then opened with that same intent and its only row
 * tapped. The send screen's address field must then read the contact's name followed by the
 * address in parentheses.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a contact for a transfer from the send screen's contact button.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectContactTest {

    /**
     * The same address as TxFixture.FUNDER, stored here only as a contact's address.
     */
    private static final String ADDRESS = "0x90F79bf6EB2c4f870365E785982E1f101E93b906";

    @Test
    public void pickedContactFillsTheSendScreen() {
        PersonalFixture.contact("Frank", ADDRESS, "");
        SendActivity send = PersonalFixture.open(SendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendActivity.class));
        PersonalFixture.click(send.findViewById(R.id.iv_contact));
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(SelectContactActivity.class.getName(), pick.getComponent().getClassName());

        SelectContactActivity select = PersonalFixture.open(SelectContactActivity.class, pick);
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // Rows load asynchronously, so the test waits for exactly the one stored contact before
        // tapping row 0.
        PersonalFixture.waitFor(() -> PersonalFixture.rows(list) == 1);
        PersonalFixture.clickRow(select, list, 0);
        // Picking a row finishes the picker, which hands control back to the send screen.
        assertTrue(select.isFinishing());
        assertEquals("Frank(" + ADDRESS + ")", ((EditText) send.findViewById(R.id.et_to)).getText().toString());
    }
}
