/*
 * Checks the contact edit screen opened from the contacts tab's add button. One test fills the
 * address by scanning a QR code image and checks that the contact is stored and listed in the tab.
 * The other checks the order of the empty-field refusals and that nothing is stored.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.PersonalFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.CodeUtils;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.fragment.ContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Adding a contact from the contacts tab, its address typed or scanned, and the fields the edit
 * screen refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class EditContactTest {

    /**
     * A mixed-case address; the assertions show it is kept exactly as scanned and stored, case
     * included.
     */
    private static final String ADDRESS = "0x70997970C51812dc3A010C7d01b50e0d17dc79C8";

    private static EditContactActivity addFromTab(ContactFragment tab) {
        click(tab.requireView().findViewById(R.id.iv_add));
        Intent add = shadowOf(tab.requireActivity()).getNextStartedActivity();
        // The add button passes status 0; -1 would mean the extra is absent.
        assertEquals(0, add.getIntExtra("status", -1));
        return PersonalFixture.open(EditContactActivity.class, add);
    }

    @Test
    public void addsAContactWithAScannedAddress() {
        ContactFragment tab = PersonalFixture.host(ContactFragment.newInstance());
        EditContactActivity edit = addFromTab(tab);
        // The camera permission is granted before the tap, so the test can expect the capture
        // screen as the next activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(edit.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity camera = PersonalFixture.open(CaptureActivity.class, scan.intent);
        // The capture screen gets a 300×300 QR image encoding the address, as if the camera had
        // seen it.
        camera.onPicture(CodeUtils.createImage(ADDRESS, 300, 300, null));
        // Robolectric does not hand results between activities, so the capture screen's result is
        // passed back to the edit screen by hand.
        shadowOf(edit).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(ADDRESS, ((EditText) edit.findViewById(R.id.et_address)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_name)).setText("Dave");
        click(edit.findViewById(R.id.tv_confirm));
        PersonalFixture.waitFor(edit::isFinishing);
        List<Contact> stored = DbOperations.loadAllContacts();
        assertEquals(1, stored.size());
        // The stored letter is the name's first letter, D.
        assertEquals("D", stored.get(0).getLetter());
        assertEquals(ADDRESS, stored.get(0).getAddress());
        RecyclerView list = tab.requireView().findViewById(R.id.rv_list);
        // The tab's list picks up the new contact after the edit screen finishes.
        PersonalFixture.waitFor(() -> PersonalFixture.rows(list) == 1);
    }

    @Test
    public void refusesAnEmptyAddressThenAnEmptyName() {
        EditContactActivity edit = addFromTab(PersonalFixture.host(ContactFragment.newInstance()));
        click(edit.findViewById(R.id.tv_confirm));
        // With both fields empty, the address is checked first.
        assertEquals(edit.getString(R.string.wallet_address_cannot_empty), Screens.toast());
        ((EditText) edit.findViewById(R.id.et_address)).setText(ADDRESS);
        ((EditText) edit.findViewById(R.id.et_name)).setText("   ");
        click(edit.findViewById(R.id.tv_confirm));
        // A name of only spaces counts as empty.
        assertEquals(edit.getString(R.string.tip_empty_name), Screens.toast());
        assertFalse(edit.isFinishing());
        // Neither refusal closes the screen or stores a contact.
        assertTrue(DbOperations.loadAllContacts().isEmpty());
    }
}
