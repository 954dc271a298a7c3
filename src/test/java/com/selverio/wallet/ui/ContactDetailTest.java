/*
 * Seeds one contact, hosts the contacts tab, and opens the detail for its only row through the
 * intent the tab started. The detail must show name, address and remark, copy the address to the
 * clipboard, and start SendActivity carrying the contact. Editing and deleting both go through
 * editFrom, which opens the edit screen from the detail. A rename must refresh the detail and the
 * database, and a confirmed delete must finish the detail and empty the contacts.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.PersonalFixture.click;
import static com.selverio.wallet.ui.TxFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.fragment.ContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A contact's detail, opened from the contacts tab: its fields, copy, transfer, and edit and
 * delete through the edit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

    /**
     * A mixed-case address compared by exact string equality, so the screen, the clipboard and the
     * send extra must all keep its case.
     */
    private static final String ADDRESS = "0x3C44CdDdB6a900fa2b585dd299e03d12FA4293BC";

    @Test
    public void showsTheContactThenEditsAndDeletesIt() {
        PersonalFixture.contact("Erin", ADDRESS, "cold wallet");
        ContactFragment tab = PersonalFixture.host(ContactFragment.newInstance());
        RecyclerView list = tab.requireView().findViewById(R.id.rv_list);
        // The list fills asynchronously, so the test waits for exactly one row before clicking it.
        PersonalFixture.waitFor(() -> PersonalFixture.rows(list) == 1);
        PersonalFixture.clickRow(tab.requireActivity(), list, 0);
        ContactDetailActivity detail = PersonalFixture.open(ContactDetailActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity());
        assertEquals("Erin", text(detail, R.id.tv_name));
        assertEquals(ADDRESS, text(detail, R.id.tv_address));
        assertEquals("cold wallet", text(detail, R.id.tv_remark));

        click(detail.findViewById(R.id.tv_address));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ADDRESS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(detail.findViewById(R.id.tv_transfer));
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(ADDRESS, ((Contact) send.getSerializableExtra("contact")).getAddress());

        EditContactActivity edit = editFrom(detail);
        ((EditText) edit.findViewById(R.id.et_name)).setText("Erin B");
        click(edit.findViewById(R.id.tv_confirm));
        // Waiting on the detail's name shows the detail refreshes itself after the edit screen
        // confirms.
        PersonalFixture.waitFor(() -> "Erin B".equals(text(detail, R.id.tv_name)));
        assertEquals("Erin B", DbOperations.loadAllContacts().get(0).getName());

        edit = editFrom(detail);
        click(edit.findViewById(R.id.tv_delete));
        // The delete is confirmed through the dialog's negative button; the test then waits for
        // the detail to finish.
        click(edit.findViewById(R.id.btn_negative));
        PersonalFixture.waitFor(detail::isFinishing);
        assertTrue(DbOperations.loadAllContacts().isEmpty());
    }

    private static EditContactActivity editFrom(ContactDetailActivity detail) {
        click(detail.findViewById(R.id.tv_edit));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditContactActivity.class.getName(), edit.getComponent().getClassName());
        // The status extra must be set to something other than its default of 0.
        assertTrue(edit.getIntExtra("status", 0) != 0);
        return PersonalFixture.open(EditContactActivity.class, edit);
    }
}
