/*
 * Binds each Coin to a token-asset row showing its symbol, its logo loaded through
 * GlideImageLoader, and either a formatted balance or a mask. The showBalance flag is set in the
 * constructor and can be changed through setShowBalance, and each bind reads it to choose which
 * balance text to show.
 */
package com.selverio.wallet.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.ui.customview.CircleImageView;
import com.selverio.wallet.util.DecimalFormatter;
import com.selverio.wallet.util.GlideImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class AssetAdapter extends BaseQuickAdapter<Coin, BaseViewHolder> {

    private boolean showBalance = true;

    public AssetAdapter(int layoutResId, @Nullable List<Coin> data, boolean showBalance) {
        super(layoutResId, data);
        this.showBalance = showBalance;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Coin item) {
        holder.setText(R.id.tv_token_assets, item.getSymbol());
        GlideImageLoader.load((CircleImageView) holder.getView(R.id.iv_token_logo),item.getIcon());
        TextView balance=holder.getView(R.id.tv_balance);
        if(showBalance) {
            // The balance string is parsed into a BigDecimal and then formatted with the coin's
            // decimals and display decimals, so a non-numeric balance makes the BigDecimal
            // constructor throw NumberFormatException.
            balance.setText(DecimalFormatter.formatAmount(new BigDecimal(item.getBalance()), item.getDecimals(), item.getShowDecimals()));
        } else {
            balance.setText("**********");
        }
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
        // Rebinds every visible row so the new mask state shows at once; without this call only
        // rows bound later would change.
        notifyDataSetChanged();
    }
}
