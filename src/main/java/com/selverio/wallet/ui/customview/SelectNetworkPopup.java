/*
 * Bottom sheet that lists the network entries from AppConstants.NETWORKS under a given title.
 * Tapping one passes that NetworkInfo to the listener and closes the sheet. Unlike the generic
 * list popup, it has no preselected row.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.NetworkInfo;
import com.selverio.wallet.ui.adapter.SelectNetworkAdapter;

public class SelectNetworkPopup extends BottomPopupView {
    TextView titleView;
    RecyclerView recyclerView;

    private SelectNetworkAdapter adapter;

    public SelectNetworkPopup(@NonNull Context context, String title, NetworkSelectListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
    }

    private String title;
    private NetworkSelectListener listener;

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        titleView.setText(title);
        adapter = new SelectNetworkAdapter(R.layout.item_select_network);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // The list is filled after the click listener is attached, each time the popup's content
        // is created.
        adapter.setList(AppConstants.NETWORKS);
    }

    private void onItemClick(@NonNull BaseQuickAdapter quickAdapter, View view, int pos) {
        // The clicked entry is read back from the adapter's own data, so it comes from whatever
        // list was last set on it.
        NetworkInfo network = (NetworkInfo) quickAdapter.getData().get(pos);
        if (listener != null) {
            listener.onNetworkSelected(network);
        }
        dismiss();
    }

    public interface NetworkSelectListener {
        void onNetworkSelected(NetworkInfo network);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_network;
    }

    @Override
    protected int getMaxWidth() {
        // Returning the screen width lets the sheet stretch from edge to edge.
        return ScreenUtils.getScreenWidth();
    }
}
