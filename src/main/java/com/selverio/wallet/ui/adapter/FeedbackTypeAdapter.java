/*
 * Binds Feedback types to selectable chips that show each item's value text.
 */
package com.selverio.wallet.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Feedback;

import java.util.List;

public class FeedbackTypeAdapter extends BaseQuickAdapter<Feedback, BaseViewHolder> {
    public FeedbackTypeAdapter(int layoutResId, @Nullable List<Feedback> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Feedback item) {
        // The background and text color both follow isSelect and are set on every bind, so a
        // recycled chip never keeps the previous item's selected look.
        helper.setText(R.id.tv_value,item.value)
                .setBackgroundResource(R.id.tv_value,item.isSelect?R.drawable.bg_select_selected:R.drawable.bg_select_unselected)
                .setTextColorRes(R.id.tv_value,item.isSelect?R.color.white:R.color.color_FF101010)
        ;
    }
}
