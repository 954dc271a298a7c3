/*
 * Binds ShareItem entries to rows showing a label and an icon; the drawable comes straight from
 * the item and is set without any image loading step.
 */
package com.selverio.wallet.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.ShareItem;

import java.util.List;

public class ShareItemAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

    public ShareItemAdapter(int layoutResId, @Nullable List<ShareItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareItem item) {
        helper.setText(R.id.tv_label,item.getLabel())
                .setImageDrawable(R.id.iv_icon,item.getIcon())
        ;
    }
}
