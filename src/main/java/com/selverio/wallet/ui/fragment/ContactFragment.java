/*
 * Shows contacts sorted with a pinyin comparator in a vertical list, with a letter side bar for
 * jumping and buttons to add a contact or open sharing. The presenter is created in initViews, the
 * adapter, layout manager and click wiring are built in initData, and initListeners asks the
 * presenter to load. Results come back through showContacts or showError. A ContactEvent delivered
 * on the main thread triggers the same load again. The setup methods must run in that order,
 * because loading relies on the presenter and on the adapter already existing.
 */
package com.selverio.wallet.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseFragment;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.eventbus.ContactEvent;
import com.selverio.wallet.util.ClickGuard;
import com.selverio.wallet.util.ContactComparator;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.ContactDetailActivity;
import com.selverio.wallet.ui.ContactPresenter2;
import com.selverio.wallet.ui.ContactView2;
import com.selverio.wallet.ui.EditContactActivity;
import com.selverio.wallet.ui.ShareActivity;
import com.selverio.wallet.ui.adapter.ContactAdapter;
import com.selverio.wallet.ui.customview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment implements ContactView2 {
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    private ContactAdapter adapter;
    /**
     * Kept as a field because scrollToLetter needs scrollToPositionWithOffset, which the plain
     * RecyclerView does not offer.
     */
    private LinearLayoutManager layoutManager;
    private View emptyView;
    private ContactPresenter2 presenter;
    private ContactComparator pinyinComparator;

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new ContactPresenter2(this);
    }

    @Override
    protected void initData() {
        super.initData();
        pinyinComparator = new ContactComparator();
        adapter = new ContactAdapter(R.layout.contact_item_layout, new ArrayList<>());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The adapter shows this view in place of rows whenever its data list is empty. It is
        // inflated without a parent, so the adapter attaches it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout, null);
        adapter.setEmptyView(emptyView);
        // The lambda's adapter parameter is the adapter that fired the click, so onItemClick reads
        // the clicked contact from that adapter's own data list.
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        sideBar.setOnTouchingLetterChangedListener((s) -> {
            scrollToLetter(s);
        });

        ivAdd.setOnClickListener((v) -> {
            onAddClick(v);
        });

        ivShare.setOnClickListener((v) -> {
            onShareClick(v);
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The first load starts here, after the presenter and adapter exist; showContacts uses
        // both the adapter and the comparator.
        presenter.loadContacts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_fragment_layout;
    }

    /**
     * A null list is ignored and the current rows stay. An empty list still replaces the rows and
     * hides the side bar; a non-empty one shows it again.
     */
    @Override
    public void showContacts(List<Contact> contacts) {
        if (contacts != null) {
            if (contacts.isEmpty()) {
                sideBar.setVisibility(View.GONE);
            } else {
                sideBar.setVisibility(View.VISIBLE);
            }
            // Sorts the caller's list in place before its items are copied into the adapter, so
            // the caller's list is reordered too.
            Collections.sort(contacts, pinyinComparator);
            // The rows are cleared and refilled rather than appended, so a reload never duplicates
            // contacts.
            adapter.getData().clear();
            adapter.addData(contacts);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        LogUtils.error(error);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Contact contact = (Contact) adapter.getData().get(i);
        ContactDetailActivity.start(getActivity(), contact);
    }

    private void scrollToLetter(String s) {
        // indexOfLetter returns -1 when no row matches the touched letter, and the scroll is then
        // skipped. For example, if the letter's row is at position 12, an offset of 0 brings row
        // 12 to the top edge.
        int position = adapter.indexOfLetter(s);
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void onShareClick(View v) {
        if (ClickGuard.isRapidClick(R.id.iv_share)) {
            // fast double click
            return;
        }
        ShareActivity.start(getActivity());
    }

    private void onAddClick(View v) {
        // Opens the editor with a newly constructed Contact rather than an existing one.
        EditContactActivity.start(getActivity(), new Contact(), 0);
    }

    public static ContactFragment newInstance() {
        ContactFragment contactFragment = new ContactFragment();

        return contactFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactEvent event) {
        presenter.loadContacts();
    }
}
