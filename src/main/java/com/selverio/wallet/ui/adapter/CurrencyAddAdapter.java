/*
 * Binds Coin entries to rows of a token list that each have an activation switch, and implements
 * LoadMoreModule so the base adapter can append more rows. Main coins (isMain == 1) hide both the
 * token-standard label and the switch. Other coins show a standard derived from their network name
 * and a switch that is checked when isActive == 1.
 */
package com.selverio.wallet.ui.adapter;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.ui.customview.CircleImageView;
import com.selverio.wallet.util.GlideImageLoader;
import com.selverio.wallet.util.WalletUtils;

import java.util.List;

public class CurrencyAddAdapter extends BaseQuickAdapter<Coin, BaseViewHolder> implements LoadMoreModule {

    public CurrencyAddAdapter(int layoutResId, @Nullable List<Coin> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Coin item) {
        holder.setText(R.id.tv_symbol, item.getSymbol())
                .setText(R.id.tv_token_assets, item.getName())
                .setVisible(R.id.tv_token_type,item.getIsMain()!=1)
                .setText(R.id.tv_token_type, WalletUtils.tokenStandard(item.getNetwork().getName()))
        ;

        // The fallback drawable is found by name from the lowercased network name; for example,
        // network "Abc" gives img_abc_default.
        GlideImageLoader.loadCircle((CircleImageView) holder.getView(R.id.iv_token_icon),item.getIcon(),
                ResourceUtils.getDrawableIdByName(String.format("img_%s_default",item.getNetwork().getName().toLowerCase())));
        Switch switchBar=holder.getView(R.id.switch_bar);
        // The checked state is set on every bind so a recycled switch never keeps another coin's
        // state.
        switchBar.setChecked(item.getIsActive()==1);
        if(item.getIsMain()==1)
            switchBar.setVisibility(View.GONE);
        else
            switchBar.setVisibility(View.VISIBLE);
    }


}
