/*
 * Hosts ContactFragment through PersonalFixture, on contacts stored with PersonalFixture.contact,
 * and checks the list order, the group headers and the letter side bar. open() waits until the
 * adapter holds the expected count, then lays the activity out, so later lookups by position find
 * views. The screen size fixed in @Config decides how many rows fit.
 */
package com.selverio.wallet.ui.fragment;

import static com.selverio.wallet.ui.PersonalFixture.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.eventbus.ContactEvent;
import com.selverio.wallet.ui.PersonalFixture;
import com.selverio.wallet.ui.adapter.ContactAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts tab: contacts by letter under group headers, the letter side bar, the empty view,
 * and reloads on ContactEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ContactFragmentTest {

    private ContactFragment tab;
    /**
     * The fragment's contact list, kept for header() and the scroll check.
     */
    private RecyclerView list;

    private ContactAdapter open(int expected) {
        tab = PersonalFixture.host(ContactFragment.newInstance());
        list = tab.requireView().findViewById(R.id.rv_list);
        ContactAdapter adapter = (ContactAdapter) list.getAdapter();
        // A size of 0 also holds before loading, so the empty case also waits for the side bar to
        // be hidden.
        PersonalFixture.waitFor(() -> adapter.getData().size() == expected
                && (expected > 0 || tab.requireView().findViewById(R.id.side_bar).getVisibility() == View.GONE));
        PersonalFixture.layOut(tab.requireActivity());
        return adapter;
    }

    /** The group header of row `position`, or null when the row has none. */
    private String header(int position) {
        // The row must be laid out; a position off screen has no view here.
        TextView letter = list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_letter);
        return letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : null;
    }

    @Test
    public void sortsByLetterOrPinyinInitialWithOneHeaderPerLetterAndNonLettersLast() {
        contact("bob", "0x01", "");
        contact("9lives", "0x02", "");
        contact("anna", "0x03", "");
        // Two contacts share the name Alice, one of them with a remark; both are kept.
        contact("Alice", "0x04", "friend");
        contact("Alice", "0x05", "");
        contact("张三", "0x08", "");
        ContactAdapter adapter = open(6);
        List<String> names = new ArrayList<>();
        for (Contact contact : adapter.getData()) {
            names.add(contact.getName());
        }
        // Case is ignored, the Chinese name sorts under its pinyin initial Z, and the name
        // starting with a digit goes last.
        assertEquals(List.of("Alice", "Alice", "anna", "bob", "张三", "9lives"), names);
        // Only the first row of each letter group shows its letter; the other rows return null.
        assertEquals("A", header(0));
        assertEquals(null, header(1));
        assertEquals(null, header(2));
        assertEquals("B", header(3));
        assertEquals("Z", header(4));
        // Names that do not start with a letter are grouped under #.
        assertEquals("#", header(5));
    }

    @Test
    public void emptyViewUntilAContactIsAddedThenTheSideBarReturns() {
        open(0);
        // With no contacts, row 0 is the empty view, and its first child holds the no-data text.
        TextView empty = (TextView) ((ViewGroup) list.getLayoutManager().findViewByPosition(0)).getChildAt(0);
        assertEquals(tab.getString(R.string.no_data), empty.getText().toString());

        // Posting ContactEvent makes the tab reload, and the side bar that was hidden for the
        // empty list shows again.
        EventBus.getDefault().post(new ContactEvent(contact("Carol", "0x06", ""), 0));
        PersonalFixture.waitFor(() -> ((ContactAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.side_bar).getVisibility());
    }

    @Test
    public void sideBarLetterScrollsToItsGroup() {
        // Thirty names in the A group, a00 to a29, fill more than the 800dp screen, so zed at
        // position 30 starts off screen.
        for (int i = 0; i < 30; i++) {
            contact(String.format("a%02d", i), "0x1" + i, "");
        }
        contact("zed", "0x07", "");
        open(31);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(rows.findLastVisibleItemPosition() < 30);

        View sideBar = tab.requireView().findViewById(R.id.side_bar);
        // Touches the middle of slot 25 of 27 equal slots down the side bar; the assertion below
        // ties that slot to zed's Z group.
        float y = sideBar.getHeight() * (25.5f / 27);
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        PersonalFixture.layOut(tab.requireActivity());
        // The list has scrolled so that zed, at position 30, is the last visible row.
        assertEquals(30, rows.findLastVisibleItemPosition());
    }
}
