/*
 * Lets the user pick the RPC node for one of three networks, chosen by the "type" extra: 1 for
 * QKI, 2 for HECO and 3 for BSC. initListeners fills the rows from the config cached in
 * MainActivity or from the built-in list, and buildNodeList adds an editable custom row and marks
 * the stored current node. Each listed row is then probed through the presenter, and showRpcStatus
 * writes the measured delay back. Pull-to-refresh reloads the config, which arrives in showConfig.
 * On confirm, a listed node is stored in MMKV and applied at once, while a custom node is applied
 * in showBlockNumber only after loadBlockNumber returns a positive block number.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.selverio.wallet.App;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.RpcNode;
import com.selverio.wallet.network.BscWeb3Holder;
import com.selverio.wallet.network.HecoWeb3Holder;
import com.selverio.wallet.network.RpcWeb3Holder;
import com.selverio.wallet.util.DeviceInfo;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.adapter.RpcSettingAdapter;
import com.selverio.wallet.ui.customview.RecyclerViewDivider;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;
import com.tencent.mmkv.MMKV;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class RpcSettingActivity extends BaseActivity implements NodeSettingView {

    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LoadingPopupView loadingPopup;
    private RpcSettingAdapter adapter;
    private RpcNodePresenter presenter;
    /**
     * Network selector, 1, 2 or 3, which picks the MMKV key, the AppConstants URL field and the
     * client holder in every branch below. Any other value matches none of these branches and
     * leaves the title on its default.
     */
    private int nodeType = 1;
    /**
     * Rows last built by buildNodeList, kept so that onPostCreate and showConfig can probe them.
     * buildNodeList always appends the custom row, so this list is never empty once it has run.
     */
    private List<RpcNode> nodes = new ArrayList<>();

    /**
     * Probes only listed rows that have a URL. The custom row (isNormal false) is skipped even
     * when it holds the stored node. Results come back through showRpcStatus.
     */
    private void testNodes(List<RpcNode> nodes) {
        for (RpcNode rpcNode : nodes) {
            if (rpcNode.isNormal && !TextUtils.isEmpty(rpcNode.node)) {
                presenter.checkRpcStatus(rpcNode);
            }
        }
    }

    /**
     * Runs on pull-to-refresh. The result arrives in showConfig, or in showError on failure.
     */
    private void reloadConfig() {
        String deviceUid = DeviceInfo.getDeviceId(this);
        String brand = DeviceInfo.getBrand();
        String os = "android";
        String registerId;
        // Uses the push SDK's registration ID, or the copy kept in MMKV under "register_Id" when
        // the SDK has none yet.
        if (TextUtils.isEmpty(JPushInterface.getRegistrationID(App.appContext))) {
            registerId = MMKV.defaultMMKV().decodeString("register_Id");
        } else {
            registerId = JPushInterface.getRegistrationID(App.appContext);
        }
        presenter.loadConfig(deviceUid, brand, os, registerId);
    }

    /**
     * Marks every listed URL that equals the stored current node, ignoring case. If none matches,
     * the custom row takes the stored URL; if nothing is stored, the first row is marked instead.
     * Example: with nodes [a, b] and stored "B", the result is a, b (selected), then an empty
     * custom row. With stored "c", the result is a, b, then custom "c" (selected).
     */
    private List<RpcNode> buildNodeList(List<String> nodes) {
        List<RpcNode> list = new ArrayList<>();
        String currentNode = "";
        if (nodeType == 1) {
            currentNode = MMKV.defaultMMKV().decodeString("current_rpc_node");
        } else if (nodeType == 2) {
            currentNode = MMKV.defaultMMKV().decodeString("current_heco_rpc_node");
        } else if (nodeType == 3) {
            currentNode = MMKV.defaultMMKV().decodeString("current_bsc_rpc_node");
        }
        for (String node : nodes) {
            RpcNode rpcNode = new RpcNode();
            rpcNode.node = node;
            rpcNode.isNormal = true;
            rpcNode.isSelect = false;
            list.add(rpcNode);
        }

        // the last entry holds a node entered by the user
        RpcNode customNode = new RpcNode();
        customNode.isNormal = false;
        customNode.isSelect = false;
        list.add(customNode);
        boolean exist = false;
        // Stops before the custom row, which has no URL assigned here.
        for (int i = 0; i < list.size() - 1; i++) {
            RpcNode node = list.get(i);
            // A null from MMKV never matches here, and the isEmpty check below treats it as empty,
            // so the first row gets selected. With an empty input list, that first row is the
            // custom row itself.
            if (node.node.equalsIgnoreCase(currentNode)) {
                node.isSelect = true;
                exist = true;
            }
        }
        if (!exist) {
            if (TextUtils.isEmpty(currentNode)) {
                list.get(0).isSelect = true;
            } else {
                RpcNode cNode = list.get(list.size() - 1);
                cNode.node = currentNode;
                cNode.isSelect = true;
            }
        }
        return list;
    }

    /**
     * Type 1, 2 or 3 selects the network; onCreate reads it back with 1 as the default.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, RpcSettingActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * The network's client moves to the chosen node at once.
     */
    private void useNode(String node) {
        // Only the process-wide URL and client change here; the callers persist the choice to
        // MMKV.
        if (nodeType == 1) {
            AppConstants.NodeUrls.qkiRpcUrl = node;
            RpcWeb3Holder.resetRpcWeb3();
        } else if (nodeType == 2) {
            AppConstants.NodeUrls.hecoNodeUrl = node;
            HecoWeb3Holder.resetHecoWeb3();
        } else if (nodeType == 3) {
            AppConstants.NodeUrls.bscNodeUrl = node;
            BscWeb3Holder.resetBscWeb3();
        }
    }

    /**
     * Shared by both config callbacks, so the spinner stops on success and on failure.
     */
    private void hideRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * An unknown type falls back to the first network's title.
     */
    @Override
    protected String getTitleText() {
        if (nodeType == 1) {
            return getString(R.string.rpc_node);
        } else if (nodeType == 2) {
            return getString(R.string.heco_rpc_node);
        } else if (nodeType == 3) {
            return getString(R.string.bsc_rpc_node);
        }
        return getString(R.string.rpc_node);
    }

    /**
     * Callback for the custom-node check. A positive block number counts as reachable: the node is
     * stored under this network's key and applied. A null, zero or negative result goes to
     * showBlockNumberError instead.
     */
    @Override
    public void showBlockNumber(BigInteger blockNumber, final String node) {
        if (blockNumber != null && blockNumber.longValue() > 0) {
            LogUtils.debug("blockNumber = " + blockNumber.longValue());
            if (nodeType == 1) {
                MMKV.defaultMMKV().encode("current_rpc_node", node);
                // The comparison runs before useNode replaces the URL, so the tip appears only
                // when the node differs from the one in use.
                if (!node.equalsIgnoreCase(AppConstants.NodeUrls.qkiRpcUrl)) {
                    showToast(getString(R.string.rpc_tip));
                }
            } else if (nodeType == 2) {
                MMKV.defaultMMKV().encode("current_heco_rpc_node", node);
                if (!node.equalsIgnoreCase(AppConstants.NodeUrls.hecoNodeUrl)) {
                    showToast(getString(R.string.rpc_tip));
                }
            } else if (nodeType == 3) {
                MMKV.defaultMMKV().encode("current_bsc_rpc_node", node);
                if (!node.equalsIgnoreCase(AppConstants.NodeUrls.bscNodeUrl)) {
                    showToast(getString(R.string.rpc_tip));
                }
            }
            useNode(node);
        } else {
            showBlockNumberError(getString(R.string.failed_to_connect_to_node));
            return;
        }
        // The popup exists only when the custom path of onClick opened it. Its title changes after
        // 1 s, and after the 3 s delayed dismiss the callback closes the screen.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingPopup.setTitle(getString(R.string.switch_success_and_sync_block));
                }
            }, 1000);
            loadingPopup.delayDismissWith(3000, new Runnable() {
                @Override
                public void run() {
                    showToast(getString(R.string.rpc_tip));
                    finish();
                }
            });
        }
    }

    /**
     * Copies the delay onto every row whose URL matches, ignoring case, and redraws only those
     * rows. A reply for a URL that is no longer listed changes nothing.
     */
    @Override
    public void showRpcStatus(RpcNode rpcNode) {
        List<RpcNode> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            RpcNode node = list.get(i);
            if (!TextUtils.isEmpty(node.node) && node.node.equalsIgnoreCase(rpcNode.node)) {
                node.delay = rpcNode.delay;
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showRpcError(String msg) {

    }

    /**
     * A failed config load only stops the spinner and logs the message; the rows already shown
     * stay as they are.
     */
    @Override
    public void showError(String msg) {
        hideRefreshing();
        LogUtils.error(msg);
    }

    /**
     * Acts on each selected row. A listed URL is stored and applied at once. The last (custom) row
     * is first checked through loadBlockNumber and returns early, which leaves closing the screen
     * to showBlockNumber. If no row is selected, or the custom text is empty, the screen simply
     * closes with nothing changed.
     */
    @OnClick({R.id.btn})
    void onClick(View view) {
        if (view.getId() == R.id.btn) {
            List<RpcNode> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                RpcNode node = list.get(i);
                if (node.isSelect) {
                    if (i == list.size() - 1) {
                        // Reads the typed text from the row's EditText, not from the RpcNode. A
                        // null view skips the custom path.
                        EditText editText = (EditText) adapter.getViewByPosition(list.size() - 1, R.id.edit_text);
                        if (editText != null) {
                            String customNode = editText.getText().toString().trim();
                            if (!TextUtils.isEmpty(customNode)) {
                                // Back press cannot close the popup while the node is being
                                // checked; the block-number callbacks close it.
                                loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                                        .dismissOnBackPressed(false)
                                        .asCustom(new com.selverio.wallet.ui.customview.LoadingPopupView(this, 0)
                                                .setTitle(getString(R.string.switching_and_sync_block)))
                                        .show();
                                presenter.loadBlockNumber(customNode);
                                return;
                            }
                        }
                    } else if (!TextUtils.isEmpty(node.node)) {
                        if (nodeType == 1) {
                            MMKV.defaultMMKV().encode("current_rpc_node", node.node);
                            if (!node.node.equalsIgnoreCase(AppConstants.NodeUrls.qkiRpcUrl)) {
                                showToast(getString(R.string.rpc_tip));
                            }
                        } else if (nodeType == 2) {
                            MMKV.defaultMMKV().encode("current_heco_rpc_node", node.node);
                            if (!node.node.equalsIgnoreCase(AppConstants.NodeUrls.hecoNodeUrl)) {
                                showToast(getString(R.string.rpc_tip));
                            }
                        } else if (nodeType == 3) {
                            MMKV.defaultMMKV().encode("current_bsc_rpc_node", node.node);
                            if (!node.node.equalsIgnoreCase(AppConstants.NodeUrls.bscNodeUrl)) {
                                showToast(getString(R.string.rpc_tip));
                            }
                        }
                        useNode(node.node);
                    }
                }
            }
            finish();
        }
    }

    /**
     * After a failed check, the popup shows the failure at 1 s and closes at 2 s. The screen stays
     * open, and the stored node and the client are unchanged.
     */
    @Override
    public void showBlockNumberError(String msg) {
        LogUtils.error(msg);
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingPopup.setTitle(getString(R.string.failed_to_connect_to_node));
                }
            }, 1000);
            loadingPopup.delayDismissWith(2000, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rpc_node;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so any of this class's overrides that the base class calls
        // during creation already see the requested network.
        nodeType = getIntent().getIntExtra("type", 1);
        super.onCreate(savedInstanceState);
    }

    /**
     * Result of reloadConfig: rebuilds the rows from this network's section of the config, then
     * probes them. If the config or its node list is null, the current rows are kept and probed
     * again.
     */
    @Override
    public void showConfig(AppConfig configBean) {
        hideRefreshing();
        if (nodeType == 1) {
            if (configBean != null && configBean.getNetwork() != null && configBean.getNetwork().getQKI() != null &&
                    configBean.getNetwork().getQKI().getNode() != null) {
                nodes = buildNodeList(configBean.getNetwork().getQKI().getNode());
                if (!nodes.isEmpty()) {
                    stateLayout.showContent();
                    adapter.setList(nodes);
                } else {
                    stateLayout.showEmpty();
                }
            }
        } else if (nodeType == 2) {
            if (configBean != null && configBean.getNetwork() != null && configBean.getNetwork().getHECO() != null &&
                    configBean.getNetwork().getHECO().getNode() != null) {
                nodes = buildNodeList(configBean.getNetwork().getHECO().getNode());
                if (!nodes.isEmpty()) {
                    stateLayout.showContent();
                    adapter.setList(nodes);
                } else {
                    stateLayout.showEmpty();
                }
            }
        } else if (nodeType == 3) {
            if (configBean != null && configBean.getNetwork() != null && configBean.getNetwork().getBSC() != null &&
                    configBean.getNetwork().getBSC().getNode() != null) {
                nodes = buildNodeList(configBean.getNetwork().getBSC().getNode());
                if (!nodes.isEmpty()) {
                    stateLayout.showContent();
                    adapter.setList(nodes);
                } else {
                    stateLayout.showEmpty();
                }
            }
        }
        testNodes(nodes);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // Probes the rows built in initListeners; this needs the presenter created in initData.
        testNodes(nodes);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new RpcNodePresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        swipeRefreshLayout.setOnRefreshListener(() -> {
            reloadConfig();
        });

        adapter = new RpcSettingAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, getResources().getDrawable(R.drawable.divider_vertical), RecyclerView.VERTICAL));
        // Tapping a row toggles it and clears every other row, so at most one row is selected
        // after any tap. Tapping the selected row again leaves none selected.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<RpcNode> list = this.adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                RpcNode node = list.get(i);
                if (i == position) {
                    node.isSelect = !node.isSelect;
                } else {
                    node.isSelect = false;
                }
            }
            adapter.notifyDataSetChanged();
        });

        // Uses the config cached in MainActivity when it has a node list for this network, and
        // otherwise the built-in list of endpoints.properties.
        if (nodeType == 1) {
            if (MainActivity.appConfig == null || MainActivity.appConfig.getNetwork() == null ||
                    MainActivity.appConfig.getNetwork().getQKI() == null ||
                    MainActivity.appConfig.getNetwork().getQKI().getNode() == null) {
                List<String> rpcList = new ArrayList<>(AppConstants.NodeUrls.qkiRpcNodes);
                nodes = buildNodeList(rpcList);
            } else {
                nodes = buildNodeList(MainActivity.appConfig.getNetwork().getQKI().getNode());
            }
        } else if (nodeType == 2) {
            if (MainActivity.appConfig == null || MainActivity.appConfig.getNetwork() == null ||
                    MainActivity.appConfig.getNetwork().getHECO() == null ||
                    MainActivity.appConfig.getNetwork().getHECO().getNode() == null) {
                List<String> rpcList = new ArrayList<>(AppConstants.NodeUrls.hecoRpcNodes);
                nodes = buildNodeList(rpcList);
            } else {
                nodes = buildNodeList(MainActivity.appConfig.getNetwork().getHECO().getNode());
            }
        } else if (nodeType == 3) {
            if (MainActivity.appConfig == null || MainActivity.appConfig.getNetwork() == null ||
                    MainActivity.appConfig.getNetwork().getBSC() == null ||
                    MainActivity.appConfig.getNetwork().getBSC().getNode() == null) {
                List<String> rpcList = new ArrayList<>(AppConstants.NodeUrls.bscRpcNodes);
                nodes = buildNodeList(rpcList);
            } else {
                nodes = buildNodeList(MainActivity.appConfig.getNetwork().getBSC().getNode());
            }
        }

        if (!nodes.isEmpty()) {
            stateLayout.showContent();
            adapter.setList(nodes);
        } else {
            stateLayout.showEmpty();
        }
    }

}
