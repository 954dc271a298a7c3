/*
 * Binds EthWallet entries to rows showing name initials, the name, an optional not-backed-up badge
 * and a yuan value. Both flags come from the constructor; showBalance can change later through
 * setShowBalance, which rebinds all rows.
 */
package com.selverio.wallet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.NameInitials;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<EthWallet, BaseViewHolder> {

    private boolean showBackupHint = false;
    private boolean showBalance = true;

    public WalletAdapter(int layoutResId, @Nullable List<EthWallet> data, boolean showBackupHint, boolean showBalance) {
        super(layoutResId, data);
        this.showBackupHint = showBackupHint;
        this.showBalance = showBalance;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EthWallet item) {
        holder.setText(R.id.tv_wallet_name_init, NameInitials.initials(item.getName()))
                .setText(R.id.tv_wallet_name, item.getName())
        ;

        View unBackup = holder.getView(R.id.tv_un_backup);
        // The badge appears only when hints are enabled and this wallet is not backed up.
        if(showBackupHint&&!item.getIsBackup()) {
            unBackup.setVisibility(View.VISIBLE);
        } else {
            unBackup.setVisibility(View.GONE);
        }

        TextView tv_value = holder.getView(R.id.tv_wallet_value);
        if(showBalance) {
            // A null or empty value shows ¥ 0.00. Otherwise the value is truncated, not rounded,
            // to two places, so 12.349 becomes ¥ 12.34 and 5 becomes ¥ 5.00.
            tv_value.setText(TextUtils.isEmpty(item.getCnyValue()) ? "¥ 0.00" : "¥ " + new BigDecimal(item.getCnyValue()).setScale(2, RoundingMode.DOWN).toPlainString());
        } else {
            tv_value.setText("**********");
        }

    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
        // Makes visible rows rebind so they pick up the new flag at once.
        notifyDataSetChanged();
    }
}
