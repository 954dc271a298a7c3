/*
 * Node-tree adapter for the network selection popup. FirstNode items are drawn by a full-span
 * FirstNodeProvider, and SecondNode items by a SecondNodeProvider that receives the popup's
 * listener.
 */
package com.selverio.wallet.ui.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.selverio.wallet.data.entity.FirstNode;
import com.selverio.wallet.data.entity.SecondNode;
import com.selverio.wallet.ui.customview.NetworkSelectPopup;

import java.util.List;

public class NetworkSelectAdapter extends BaseNodeAdapter {

    public NetworkSelectAdapter(NetworkSelectPopup.NetworkSelectListener listener) {
        addFullSpanNodeProvider(new FirstNodeProvider() );
        addNodeProvider(new SecondNodeProvider(listener));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node=data.get(position);
        if (node instanceof FirstNode) {
            return 1;
        }else if (node instanceof SecondNode) {
            return 2;
        }
        return -1;
    }
}
