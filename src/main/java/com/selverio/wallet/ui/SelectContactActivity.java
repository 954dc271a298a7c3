/*
 * Shows the user's contacts sorted by the comparator, with a letter side bar for jumping through
 * the list. A tapped contact is posted on the default EventBus, and the screen then closes. The
 * presenter loads contacts after creation and again whenever a ContactEvent arrives, and
 * showContacts replaces the whole list each time. An empty result hides the side bar and leaves
 * only the inflated header, which serves as the empty view.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.eventbus.ContactEvent;
import com.selverio.wallet.ui.adapter.ContactAdapter;
import com.selverio.wallet.ui.customview.SideBar;
import com.selverio.wallet.util.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectContactActivity extends BaseActivity implements ContactView2 {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    private View headerView;
    private LinearLayoutManager layoutManager;
    private ContactAdapter adapter;
    private ContactComparator contactComparator;
    private ContactPresenter2 presenter;

    /**
     * Posts the Contact object itself, so it reaches subscribers of the Contact type, not
     * ContactEvent.
     */
    private void onContactClick(BaseQuickAdapter adapter, View view, int position) {
        Contact contact = (Contact) adapter.getData().get(position);
        EventBus.getDefault().post(contact);
        finish();
    }

    private void scrollToLetter(String letter) {
        // A letter with no contact gives -1 and leaves the list where it is. Otherwise the
        // returned row is scrolled to the top with no offset.
        int position = adapter.indexOfLetter(letter);
        if (position != -1) layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectContactActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.select_contact);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_contact;
    }

    @Override
    public void showContacts(List<Contact> contacts) {
        if (contacts != null && !contacts.isEmpty()) {
            // Sorts the list passed in, in place, before it replaces the adapter's data.
            Collections.sort(contacts, contactComparator);
            adapter.getData().clear();
            adapter.addData(contacts);
            sideBar.setVisibility(View.VISIBLE);
        } else {
            sideBar.setVisibility(View.GONE);
            adapter.getData().clear();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Any ContactEvent triggers a full reload, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactEvent contactEvent) {
        presenter.loadContacts();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        presenter.loadContacts();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new ContactPresenter2(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        contactComparator = new ContactComparator();

        adapter = new ContactAdapter(R.layout.item_contact, new ArrayList<>());
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Inflated without a parent and set as the empty view, so it shows only while there are no
        // contacts.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_contact_chain, null);
        adapter.setEmptyView(headerView);

        adapter.setOnItemClickListener(((adapter, view, position) -> onContactClick(adapter, view, position)));

        sideBar.setOnTouchingLetterChangedListener(letter -> scrollToLetter(letter));
    }
}
