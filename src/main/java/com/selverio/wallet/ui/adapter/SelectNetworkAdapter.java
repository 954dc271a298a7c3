/*
 * Lists NetworkInfo items by name only, one title per row. It is built with no initial data, so
 * the list is filled later through the base adapter.
 */
package com.selverio.wallet.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.NetworkInfo;

public class SelectNetworkAdapter extends BaseQuickAdapter<NetworkInfo, BaseViewHolder> {

    public SelectNetworkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NetworkInfo item) {
        helper.setText(R.id.tv_title, item.name);
    }

}
