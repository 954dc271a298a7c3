/*
 * Shows a wallet's transactions newest first, loading them page by page as the list scrolls. The
 * wallet comes from the "wallet" intent extra. initData builds the presenter, initListeners builds
 * the adapter with its load-more settings, and onPostCreate requests page 1. Each result reaches
 * showTransactions, which advances the page counter, merges and re-sorts all rows, and switches
 * the state layout; failures reach showError. Tapping a row opens its detail screen.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.ui.adapter.TransactionAdapter;
import com.selverio.wallet.ui.customview.RecyclerViewDivider;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;
import com.selverio.wallet.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WalletTransactionsActivity extends BaseActivity implements TransactionListView2 {

	@BindView(R.id.stateLayout)
	StateLayout stateLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private TransactionAdapter transactionAdapter;
	private EthWallet wallet;
	private TransactionListPresenter presenter;
	/**
	 * The next page to request. It starts at 1 and is raised on every showTransactions call, even
	 * an empty one, so a load-more after the end asks for the following page.
	 */
	private int page = 1;
	private MMKV mmkv;
	/**
	 * Read from MMKV "is_show", default true, and passed to the adapter only when it is built.
	 */
	private boolean showBalance = true;

	public static void launch(Activity activity, EthWallet wallet) {
		Intent intent = new Intent(activity, WalletTransactionsActivity.class);
		intent.putExtra("wallet", wallet);
		activity.startActivity(intent);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.tv_transactions);
	}

	public void loadTransactions() {
		presenter.loadTransactions(wallet, page);
	}

	@Override
	public void showError(String error) {
		// Marks the pending load-more as failed. The error state shows only when no rows exist
		// yet, so a failure on a later page keeps the existing rows visible.
		transactionAdapter.getLoadMoreModule().loadMoreFail();
		List<Transaction> transactions = transactionAdapter.getData();
		if (transactions == null || transactions.isEmpty()) {
			stateLayout.showError();
		} else {
			stateLayout.showContent();
		}
		LogUtils.logError(error);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
		if (wallet == null) {
			return;
		}

		super.onCreate(savedInstanceState);
	}

	private void loadMore() {
		loadTransactions();
	}

	@Override
	public void showTransactions(List<Transaction> transactions) {
		// Raised before the empty check, so the result for page 1 moves page to 2 whether or not
		// it had rows.
		page += 1;
		transactionAdapter.getLoadMoreModule().setEnableLoadMore(true);
		if (transactions == null || transactions.isEmpty()) {
			// An empty page marks the end, so the load-more footer stops asking for further pages.
			transactionAdapter.getLoadMoreModule().loadMoreEnd();
		} else {
			transactionAdapter.getLoadMoreModule().loadMoreComplete();
			List<Transaction> datas = transactionAdapter.getData();
			datas.addAll(transactions);
			// Sorts old and new rows together by descending timestamp, so newer entries from a
			// later page still land on top; timestamps 100, 300, 200 end as 300, 200, 100.
			Collections.sort(datas, (tran1, tran2) -> {
				if (tran1.getTimeStamp() < tran2.getTimeStamp()) {
					return 1;
				}

				if (tran1.getTimeStamp() > tran2.getTimeStamp()) {
					return -1;
				}
				return 0;

			});
			// The copy is taken because the list from getData() is cleared just below.
			List<Transaction> copyDatas = new ArrayList<>();
			copyDatas.addAll(datas);
			transactionAdapter.getData().clear();
			transactionAdapter.getData().addAll(copyDatas);
			transactionAdapter.notifyDataSetChanged();
		}
		// The empty state shows only when no rows exist after the merge.
		List<Transaction> datas = transactionAdapter.getData();
		if (datas == null || datas.isEmpty()) {
			stateLayout.showEmpty();
		} else {
			stateLayout.showContent();
		}
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Transaction transaction = (Transaction) adapter.getData().get(position);
		// A null row is skipped, and the tap does nothing.
		if (transaction != null) {
			TransactionDetailActivity.start(this, wallet, transaction);
		}
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		loadTransactions();
	}

	@Override
	protected void initData() {
		super.initData();
		presenter = new TransactionListPresenter(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		mmkv = MMKV.defaultMMKV();
		showBalance = mmkv.decodeBool("is_show", true);
		stateLayout.showLoading();
		transactionAdapter =
				new TransactionAdapter(R.layout.item_transaction, new ArrayList<>(), wallet, showBalance);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(transactionAdapter);
		recyclerView.addItemDecoration(new RecyclerViewDivider(this, getResources().getDrawable(R.drawable.rv_divider), LinearLayout.VERTICAL));

		// Each load-more calls loadTransactions with the current page, the value showTransactions
		// last advanced.
		transactionAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
		transactionAdapter.getLoadMoreModule().setAutoLoadMore(true);
		// With this set to false, load-more does not fire while the rows shown do not fill the
		// screen.
		transactionAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
		transactionAdapter.setOnItemClickListener(this::onItemClick);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_transactions;
	}
}
