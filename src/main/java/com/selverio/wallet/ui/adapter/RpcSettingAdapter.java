/*
 * Binds RpcNode entries to two layouts by type. NORMAL nodes use item_custom_rpc_selected with a
 * name, a delay and a check box; CUSTOM nodes use item_custom_rpc with the URL, a check box and a
 * detail panel. Each item's isSelect drives its check box.
 */
package com.selverio.wallet.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.RpcNode;

import java.util.List;

public class RpcSettingAdapter extends BaseMultiItemQuickAdapter<RpcNode, BaseViewHolder> {
    public RpcSettingAdapter(@Nullable List<RpcNode> data) {
        super(data);
        addItemType(RpcNode.NORMAL, R.layout.item_custom_rpc_selected);
        addItemType(RpcNode.CUSTOM, R.layout.item_custom_rpc);
    }

    @Override
    protected void convert(BaseViewHolder helper, RpcNode item) {
        switch (helper.getItemViewType()) {
            case RpcNode.NORMAL:
                // A delay of 0 hides the delay text and shows the delete button. Any non-zero
                // delay, for example 120, shows "120 ms" and hides the delete button.
                helper.setText(R.id.tv_rpcName, item.node)
                        .setText(R.id.tv_delay, item.delay + " ms")
                        .setGone(R.id.tv_delay, item.delay==0L)
                        .setGone(R.id.btn_delete_rpc, item.delay!=0L)
                ;
                CheckBox checkBox=helper.getView(R.id.cb_rpc);
                checkBox.setChecked(item.isSelect);

                break;
            case RpcNode.CUSTOM:
                helper.setText(R.id.tv_rpc_url, item.node)
                ;
                CheckBox use_cb = helper.getView(R.id.check_box_use_it);
                ConstraintLayout toggle_panel = helper.getView(R.id.network_detail_panel);
                use_cb.setChecked(item.isSelect);
                // The detail panel is visible only while this custom node is selected, and it is
                // reset on each bind.
                toggle_panel.setVisibility(item.isSelect?View.VISIBLE:View.GONE);
                break;
        }
    }
}
