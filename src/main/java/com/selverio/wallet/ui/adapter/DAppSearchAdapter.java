/*
 * Shows plain strings, one per row in tv_desc. The constructor passes no data, so the list starts
 * empty and items are supplied later through the base adapter.
 */
package com.selverio.wallet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;

public class DAppSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DAppSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_desc, item);
    }
}
