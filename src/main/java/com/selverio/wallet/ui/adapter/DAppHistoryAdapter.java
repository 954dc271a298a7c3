/*
 * Binds DApp history entries to rows with a name, a description and an image, plus a mode icon
 * whose visibility depends on the displayMode passed at construction.
 */
package com.selverio.wallet.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.util.GlideImageLoader;

import java.util.List;

public class DAppHistoryAdapter extends BaseQuickAdapter<DApp, BaseViewHolder> {
    /**
     * A value of 0 hides the mode icon on every row and any other value shows it, with the same
     * choice applied to all items.
     */
    int displayMode = 0;

    public DAppHistoryAdapter(int layoutResId, @Nullable List<DApp> data, int displayMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, DApp item) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, item.describe)
        ;

        ImageView img = helper.getView(R.id.iv_dapp);
        ImageView mode = helper.getView(R.id.iv_dapp_mode);
        GlideImageLoader.load(img, item.img);
        mode.setVisibility(displayMode == 0 ? View.GONE : View.VISIBLE);
    }
}
