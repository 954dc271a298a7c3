/*
 * Draws a wallet row, view type 1, in the two-level wallet and network list of the network-select
 * popup. The row shows the wallet's name and the node's selected state. A tap opens or closes the
 * networks beneath it.
 */
package com.selverio.wallet.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.FirstNode;

/**
 * A wallet row of the network choice; a tap opens or closes its networks.
 */
public class FirstNodeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // The type must differ from the network rows' type 2, so that the adapter picks this
        // provider for wallet nodes.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_network_select_wallet;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseNode item) {
        FirstNode node = (FirstNode) item;
        holder.setText(R.id.tv_name, ((EthWallet) node.getData()).getName());
        // The selected state of the row comes from the node, so the layout's selected styling
        // follows isSelect.
        holder.itemView.setSelected(node.isSelect);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, BaseNode data, int position) {
        // The adapter toggles the child network rows at this position.
        getAdapter().expandOrCollapse(position);
    }
}
