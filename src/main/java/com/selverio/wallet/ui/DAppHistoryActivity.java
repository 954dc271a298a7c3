/*
 * Shows a list of DApps that is either the browsing history or the favorites, chosen by the
 * "position" extra, where 0 means history and any other value means favorites. onCreate stores
 * that extra before the base class's creation runs. onPostCreate asks the presenter for the
 * matching list, and the presenter answers through onHistoryLoaded or onFavoritesLoaded, which
 * fill the adapter. Tapping a row opens the DApp in DAppWebActivity. Tapping its star saves the
 * changed flag, drops the row and posts a blank DApp event. onMessageEvent answers such events by
 * running onPostCreate again, so the list is reloaded.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.adapter.DAppHistoryAdapter;
import com.selverio.wallet.ui.customview.VerticalSwipeRefreshLayout;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * dapp浏览历史/收藏列表页面
 */
public class DAppHistoryActivity extends BaseActivity implements DAppView2 {

    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DAppHistoryAdapter adapter;

    /**
     * Created in initData and used by onPostCreate; it replies through the DAppView2 callbacks
     * below.
     */
    DAppFavoritePresenter presenter;
    // 0为浏览历史，其它为收藏
    private int position = 0;

    /**
     * item点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows hold DApp objects, so the cast matches what the load callbacks put into the
        // adapter.
        DAppWebActivity.start(DAppHistoryActivity.this, (DApp) adapter.getData()
                .get(position));
    }

    /**
     * 子view点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_favorite) {
            DApp dApp = (DApp) adapter.getData().get(position);

            // The field, not the row index parameter, decides the mode: in history mode the entry
            // is marked deleted, while in favorites mode only its favorite flag is cleared.
            if (this.position == 0) {
                dApp.is_delete = 1;
            } else {
                dApp.is_favorite = 0;
            }

            // The flag is saved first, then the row is removed locally, so the list updates
            // without waiting for a reload.
            DbOperations.saveDApp(dApp);
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();

            // An empty DApp serves only as a signal; subscribers such as onMessageEvent reload
            // their lists when they receive it.
            EventBus.getDefault().post(new DApp());
        }
    }

    /**
     * Pass 0 to open the history list and any other value to open the favorites list.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, DAppHistoryActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return position == 0 ? getString(R.string.title_web_history) : getString(R.string.title_web_favorit);
    }

    @Override
    public void onFavoritesError(String message) {
        LogUtils.log(message);
    }

    @Override
    public void onFavoritesLoaded(List<DApp> dApps) {
        adapter.setList(dApps);
        // The empty state is shown only when the loaded list has no rows.
        if (adapter.getData().isEmpty()) {
            stateLayout.showEmpty();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dapp_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that the mode is already set when base-class setup such as
        // initListeners and getTitleText runs.
        position = getIntent().getIntExtra("position", 0);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DApp dApp) {
        // Reloads by rerunning the same load that onPostCreate does at start-up.
        onPostCreate();
    }

    @Override
    public void onHistoryLoaded(List<DApp> dApps) {
        adapter.setList(dApps);
        if (adapter.getData().isEmpty()) {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void onHistoryError(String message) {
        LogUtils.log(message);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        if (position == 0) {
            // History mode loads through loadLatestDApps with -1; favorites mode loads through
            // loadFavoriteDApps.
            presenter.loadLatestDApps(-1);
        } else {
            presenter.loadFavoriteDApps();
        }
    }

    @Override
    protected void initData() {
        presenter = new DAppFavoritePresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Starts with an empty list; rows arrive through onFavoritesLoaded or onHistoryLoaded.
        adapter = new DAppHistoryAdapter(R.layout.item_favorite_dapp, new ArrayList<>(), position);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only views registered here trigger onItemChildClick, so the star tap reaches it.
        adapter.addChildClickViewIds(R.id.iv_favorite);

        // The lambda's position is the tapped row index and shadows the field of the same name.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemClick(adapter1, view, position);
        });
        adapter.setOnItemChildClickListener((adapter12, view, position) -> {
            onItemChildClick(adapter12, view, position);
        });

        // Pull-to-refresh is turned off; the list reloads only through onPostCreate or a DApp
        // event.
        swipeRefreshLayout.setEnabled(false);
    }
}
