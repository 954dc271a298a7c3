/*
 * Lists a wallet's transactions in a paged RecyclerView, filled by an EventBus subscriber that
 * handles TransactionsEvent on the main thread. onCreate reads wallet, type, isAll and isShow from
 * the arguments, and initData builds the adapter from wallet and showStatus. Each successful event
 * adds one of the event's lists, chosen by type, to the current rows, sorts them and replaces the
 * adapter data. The StateLayout starts in loading and is switched to empty or content after every
 * event.
 */
package com.selverio.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseFragment;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.eventbus.TransactionsEvent;
import com.selverio.wallet.ui.TransactionDetailActivity;
import com.selverio.wallet.ui.adapter.TransactionAdapter;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionsFragment extends BaseFragment {


    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private EthWallet wallet;
    private boolean showAll;
    /**
     * Picks the list merged from each event: 0 takes transactions, 1 takes transfer, and any other
     * value takes receive.
     */
    private int type;
    /**
     * The true default does not survive: onCreate overwrites it with getBoolean("isShow"), which
     * yields false when the key is absent.
     */
    private boolean showStatus = true;
    private TransactionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction;
    }


    @Override
    protected void initData() {
        super.initData();
        // Only onMessageEvent moves the layout out of loading, so the screen stays in loading
        // until the first event arrives.
        stateLayout.showLoading();
        // Relies on onCreate having already read wallet and showStatus from the arguments; the
        // adapter takes them only here.
        adapter = new TransactionAdapter(R.layout.adapter_transactions, new ArrayList<>(), wallet, showStatus);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, load-more is not triggered while the list is shorter than one screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; a fragment created without a Bundle fails on this
        // line.
        wallet = (EthWallet) getArguments().getSerializable("wallet");
        type = getArguments().getInt("type");
        showAll = getArguments().getBoolean("isAll");
        showStatus = getArguments().getBoolean("isShow");
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Transaction transaction = (Transaction) adapter.getData().get(i);
        // A null row is skipped, so the detail screen is never started without a transaction.
        if (transaction == null) return;

        TransactionDetailActivity.start(getActivity(), wallet, transaction);

    }

    private void onLoadMore() {

    }

    //===========================EventBus===========================//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TransactionsEvent msg) {
        // Load-more is re-enabled on every event, whatever its outcome.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (msg.isSuccess) {
            // Paging ends whenever msg.transactions is null or empty, for every type, even though
            // types 1 and 2 merge transfer or receive.
            if (msg.transactions == null || msg.transactions.isEmpty()) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                if (type == 0) {
                    List list = new ArrayList<>();
                    list.addAll(adapter.getData());
                    list.addAll(msg.transactions);
                    // The new items are added to the rows already shown, and sorting by
                    // Transaction's natural order mixes the old and new rows into one sequence.
                    Collections.sort(list);
                    adapter.setList(list);
                } else if (type == 1) {
                    List list = new ArrayList<>();
                    list.addAll(adapter.getData());
                    list.addAll(msg.transfer);
                    Collections.sort(list);
                    adapter.setList(list);
                } else {
                    List list = new ArrayList<>();
                    list.addAll(adapter.getData());
                    list.addAll(msg.receive);
                    Collections.sort(list);
                    adapter.setList(list);
                }
            }

        } else {
            // On failure the rows are left as they were and the load is only marked as failed.
            adapter.getLoadMoreModule().loadMoreFail();
        }

        // The final state depends on the adapter's rows, not on the event, so a failed or empty
        // event still shows content when earlier rows exist.
        List<Transaction> transactions = adapter.getData();
        if (transactions == null || transactions.isEmpty()) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
        }
    }
}
