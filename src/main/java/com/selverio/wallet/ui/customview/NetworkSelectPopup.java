/*
 * Builds a full-width bottom sheet where the user picks a network under one of several wallets.
 * onCreate sets the title, builds a two-level node tree with buildNodeList (one wallet node per
 * wallet, with four network nodes under each) and hands it to NetworkSelectAdapter. A tap in the
 * adapter calls back with the wallet and network, and that pair is forwarded to the listener
 * before the sheet closes. dismiss() is overridden to drop the listener, so the listener fires at
 * most once per popup.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.FirstNode;
import com.selverio.wallet.data.entity.NetworkInfo;
import com.selverio.wallet.data.entity.SecondNode;
import com.selverio.wallet.ui.adapter.NetworkSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class NetworkSelectPopup<T> extends BottomPopupView {

    private String title;
    private List<EthWallet> wallets;
    private NetworkSelectListener listener;
    /**
     * Index into wallets. The matching wallet node is created with its selected flag set, and a
     * value outside 0..size-1 selects no wallet.
     */
    private int selectedWalletIndex;
    /**
     * Values 0 to 3 pick Ethereum, QKI, HECO and BSC, in the order buildNodeList adds them. Other
     * values mark no network.
     */
    private int selectedNetworkIndex;

    private NetworkSelectAdapter adapter;

    TextView titleView;

    RecyclerView recyclerView;

    public NetworkSelectPopup(@NonNull Context context, String title, List<EthWallet> wallets, int selectedWalletIndex,
                              int selectedNetworkIndex, NetworkSelectListener listener) {
        super(context);
        this.title = title;
        this.wallets = wallets;
        this.selectedWalletIndex = selectedWalletIndex;
        this.selectedNetworkIndex = selectedNetworkIndex;
        this.listener = listener;
    }


    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custompopup_network_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.popup_title);
        recyclerView = findViewById(R.id.rv);
        titleView.setText(title);
        adapter = new NetworkSelectAdapter((wallet, network) -> {
            if (listener != null) {
                // listener is called before dismiss(). dismiss() clears listener, so swapping the order would
                // drop this callback.
                listener.onNetworkSelected(wallet, network);
            }
            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // wallets must be non-null, since buildNodeList calls size() on it. An empty list shows no
        // rows.
        adapter.setList(buildNodeList());
    }

    // One wallet node per wallet, each with the supported networks (name, symbol, urls, chain id) as children
    private List<BaseNode> buildNodeList() {
        List<BaseNode> nodes = new ArrayList<>();
        // The same selectedNetworkIndex is tested for each wallet, so the chosen network is marked
        // under every wallet node. For example, with 3 wallets and selectedNetworkIndex 2, HECO is
        // marked three times, while only the wallet at selectedWalletIndex is marked.
        for (int i = 0; i < wallets.size(); i++) {
            List<BaseNode> secondNodes = new ArrayList<>();
            secondNodes.add(new SecondNode(new NetworkInfo("Ethereum", "ETH", AppConstants.NodeUrls.ethNodeUrl,
                    AppConstants.NodeUrls.etherscanUrl, 1, true), wallets.get(i),
                    selectedNetworkIndex == 0));
            secondNodes.add(new SecondNode(new NetworkInfo("QKI", "QKI", AppConstants.NodeUrls.qkiRpcUrl,
                    AppConstants.NodeUrls.quarkScoutUrl, 20181205, true), wallets.get(i),
                    selectedNetworkIndex == 1));
            secondNodes.add(new SecondNode(new NetworkInfo("HECO", "HT", AppConstants.NodeUrls.hecoNodeUrl,
                    AppConstants.NodeUrls.hecoApiUrl, 128, true), wallets.get(i),
                    selectedNetworkIndex == 2));
            secondNodes.add(new SecondNode(new NetworkInfo("BSC", "BNB", AppConstants.NodeUrls.bscNodeUrl,
                    AppConstants.NodeUrls.bscApiUrl, 56, true), wallets.get(i),
                    selectedNetworkIndex == 3));
            // The wallet node takes the four network nodes as its children, so the adapter can
            // show each network beneath its wallet.
            nodes.add(new FirstNode(secondNodes, wallets.get(i), selectedWalletIndex == i));
        }
        return nodes;
    }

    @Override
    public void dismiss() {
        // listener is dropped after super.dismiss(), so later taps reach the adapter callback but notify
        // nobody.
        super.dismiss();
        if (listener != null) {
            listener = null;
        }
    }

    public interface NetworkSelectListener {
        void onNetworkSelected(EthWallet wallet, NetworkInfo selectedNetwork);
    }
}
