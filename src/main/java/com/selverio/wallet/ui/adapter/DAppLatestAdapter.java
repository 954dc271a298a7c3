/*
 * Binds DApp entries to compact rows with only a name and a logo; the logo is loaded through
 * GlideImageLoader with img_dapp_default passed as the placeholder drawable.
 */
package com.selverio.wallet.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.util.GlideImageLoader;

import java.util.List;

public class DAppLatestAdapter extends BaseQuickAdapter<DApp, BaseViewHolder> {

    public DAppLatestAdapter(int layoutResId, @Nullable List<DApp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DApp item) {
        ImageView dapp_logo=holder.getView(R.id.iv_dapp);
        holder.setText(R.id.tv_dapp_name,item.name);
        GlideImageLoader.loadWithPlaceholder(dapp_logo,item.img, R.drawable.img_dapp_default,
                2,null);
    }
}
