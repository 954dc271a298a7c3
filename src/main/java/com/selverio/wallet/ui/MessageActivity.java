/*
 * Shows this device's message list one page at a time. initListeners shows the loading state and
 * wires the adapter, whose load-more hook calls onPostCreate again to request the next page from
 * MessagePresenter. onMessagesLoaded moves to the next page, appends the results and picks the
 * empty or content state. onMessagesError marks the load as failed and shows the error state only
 * while nothing has loaded. Tapping a message that has an address opens
 * TransactionDetailActivity2.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Message;
import com.selverio.wallet.ui.adapter.MessageAdapter;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;
import com.selverio.wallet.util.DeviceInfo;
import com.selverio.wallet.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageView2 {
	@BindView(R.id.stateLayout)
	StateLayout stateLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	private MessageAdapter adapter;
	private MessagePresenter presenter;
	
	/**
	 * Page to request next; it starts at 1, moves up after each successful response and stays the
	 * same after an error, so a retry asks for the same page.
	 */
	private int pageIndex = 1;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_notice;
	}
	
	@Override
	protected void initData() {
		super.initData();
		presenter = new MessagePresenter(this);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		stateLayout.showLoading();
		adapter = new MessageAdapter(new ArrayList<>());
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
		// Load-more uses the same request path as the first page.
		adapter.getLoadMoreModule().setOnLoadMoreListener(this::onPostCreate);
	}
	
	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Message message = (Message) adapter.getData().get(position);
		// Messages without an address cannot be opened and are ignored.
		if (TextUtils.isEmpty(message.address)) {
			return;
		}
		TransactionDetailActivity2.start(this, message);
	}
	
	public static void start(Activity activity) {
		Intent starter = new Intent(activity, MessageActivity.class);
		activity.startActivity(starter);
	}
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		String deviceId = DeviceInfo.getDeviceId(this);
		presenter.loadMessages(deviceId, pageIndex);
	}
	
	@Override
	public void onMessagesLoaded(List<Message> data) {
		// The page moves up even for an empty response, which also ends paging below.
		pageIndex++;
		adapter.getLoadMoreModule().setEnableLoadMore(true);
		if (data == null || data.isEmpty()) {
			adapter.getLoadMoreModule().loadMoreEnd();
		} else {
			adapter.getLoadMoreModule().loadMoreComplete();
			adapter.addData(data);
		}
		
		// The state depends on everything loaded so far, so an empty later page keeps the earlier
		// messages visible.
		List<Message> messages = adapter.getData();
		if (messages == null || messages.isEmpty()) {
			stateLayout.showEmpty();
		} else {
			stateLayout.showContent();
		}
	}
	
	@Override
	public void onMessagesError(String msg) {
		adapter.getLoadMoreModule().loadMoreFail();
		
		List<Message> messages = adapter.getData();
		if (messages == null || messages.isEmpty()) {
			stateLayout.showError();
		} else {
			stateLayout.showContent();
		}
		
		LogUtils.error(msg);
	}
	
	@Override
	protected String getTitleText() {
		return getString(R.string.title_message);
	}
}
