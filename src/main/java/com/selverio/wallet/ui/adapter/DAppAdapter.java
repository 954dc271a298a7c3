/*
 * Binds DApp entries to rows showing the name, the description and an image loaded from the item's
 * img field through GlideImageLoader; each row is filled from its own item alone.
 */
package com.selverio.wallet.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.util.GlideImageLoader;

import java.util.List;

public class DAppAdapter extends BaseQuickAdapter<DApp, BaseViewHolder> {

    public DAppAdapter(int layoutResId, @Nullable List<DApp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DApp item) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, item.describe)
        ;

        GlideImageLoader.load(helper.getView(R.id.iv_dapp),item.img);
    }
}
