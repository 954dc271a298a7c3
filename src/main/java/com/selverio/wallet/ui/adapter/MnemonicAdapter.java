/*
 * Shows mnemonic words, one String per row in tv_word, in the order of the given list; the list
 * position is the only ordering the words get here.
 */
package com.selverio.wallet.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;

import java.util.List;

public class MnemonicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MnemonicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_word,item);
        TextView tv = holder.getView(R.id.tv_word);
    }
}
