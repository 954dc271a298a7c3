/*
 * Draws a network row, view type 2, under a wallet in the network-select popup. The row shows the
 * network's name and a tick when the node is selected. A tap reports the row's wallet and network
 * to the listener that was passed in at construction.
 */
package com.selverio.wallet.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.NetworkInfo;
import com.selverio.wallet.data.entity.SecondNode;
import com.selverio.wallet.ui.customview.NetworkSelectPopup;

/**
 * A network row under a wallet; a tap chooses that wallet and network.
 */
public class SecondNodeProvider extends BaseNodeProvider {

    /**
     * The listener is the popup's callback. It receives the wallet and network pair of the tapped
     * row.
     */
    private final NetworkSelectPopup.NetworkSelectListener listener;

    public SecondNodeProvider(NetworkSelectPopup.NetworkSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // The type must match the type the adapter gives to network nodes, and differ from the
        // wallet rows' type 1.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_network_select_network;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode item) {
        SecondNode node = (SecondNode) item;
        // getV of a node holds its NetworkInfo, and getT holds the EthWallet it belongs to.
        holder.setText(R.id.tv_name, ((NetworkInfo) node.getV()).name);
        holder.setVisible(R.id.iv_selected, node.isSelect);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, BaseNode data, int position) {
        SecondNode node = (SecondNode) data;
        // The tap only reports the pair. Closing the popup and updating the screen are left to the
        // listener.
        listener.onNetworkSelected((EthWallet) node.getT(), (NetworkInfo) node.getV());
    }
}
