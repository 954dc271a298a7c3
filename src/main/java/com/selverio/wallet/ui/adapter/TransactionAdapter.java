/*
 * Binds one wallet's Transaction records to history rows with a date, a status icon, status text
 * and a signed, colored amount. A sender matching the wallet's address means outgoing with a minus
 * sign; any other sender means incoming with a plus sign. In either direction, isError == 1 means
 * failed, while fewer than six confirmations, or none recorded, means pending. LoadMoreModule lets
 * the base adapter append more pages.
 */
package com.selverio.wallet.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.util.DecimalFormatter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransactionAdapter extends BaseQuickAdapter<Transaction, BaseViewHolder> implements LoadMoreModule {

    private EthWallet wallet;

    private boolean showAmount = true;

    public TransactionAdapter(int layoutResId, @Nullable List<Transaction> data, EthWallet wallet, boolean showAmount) {
        super(layoutResId, data);
        this.wallet = wallet;
        this.showAmount = showAmount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Transaction item) {
        if(item==null){

            return;
        }
        // timeStamp is in seconds and is multiplied by 1000L to give the milliseconds Date
        // expects.
        holder.setText(R.id.tv_date,new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getTimeStamp() *1000L)))
                ;

        // These defaults describe a pending row. Both pending branches override the color to grey,
        // and failures switch it to red, so color_trade_success shows only for confirmed
        // transactions.
        int status=R.string.transaction_issued;
        int iconId=R.drawable.ic_pending;
        int statusColorId=R.color.color_trade_success;

        String sign="+";
       // The address match ignores case, so lowercase and mixed-case hex forms of the same address
       // compare equal.
       if(wallet.getAddress().equalsIgnoreCase(item.getFrom())){
           if(item.getIsError()==1){
               status=R.string.transaction_out_fail;
               iconId=R.drawable.ic_out;
               statusColorId=R.color.color_FFFF2D2D;
           }else{
               // missing confirmation count counts as 0, i.e. still pending
               boolean pending=item.getConfirmations()!=null?(item.getConfirmations()<6?true:false):true;
               if(!pending){
                   status=R.string.transaction_out_success;
                   iconId=R.drawable.ic_out;
               }else {
                   statusColorId=R.color.color_FF949494;
               }
           }
           sign="-";
       }else {
           if(item.getIsError()==1){
               status=R.string.transaction_in_fail;
               iconId=R.drawable.ic_in;
               statusColorId=R.color.color_FFFF2D2D;
           }else {
               boolean pending=item.getConfirmations()!=null?(item.getConfirmations()<6?true:false):true;
               if(!pending){
                   status=R.string.transaction_in_success;
                   iconId=R.drawable.ic_in;
               }else {
                   statusColorId=R.color.color_FF949494;
               }
           }
       }

       holder.setImageResource(R.id.iv_status_icon, iconId);
       holder.setText(R.id.tv_trade_status,status);

        String formattedAmount=DecimalFormatter.formatAmount(new BigDecimal(item.getValue()),item.getTokenDecimal(),item.getTokenShowDecimal());
        // A formatted amount of exactly "0" gets no sign, giving "0 X" rather than "-0 X"; other
        // amounts read like "-1.5 X", with a space before the symbol.
        holder.setText(R.id.tv_value,(formattedAmount.equals("0")?"":sign)+formattedAmount+" "+item.getTokenSymbol());
        TextView amountText=holder.getView(R.id.tv_value);
        amountText.setTextColor(getContext().getResources().getColor(statusColorId));
        // This replaces the text set above, using the mask when showAmount is false; the status
        // color set just before applies in both cases.
        if(showAmount)
            amountText.setText((formattedAmount.equals("0")?"":sign)+formattedAmount+" "+item.getTokenSymbol());
        else
            amountText.setText("**********");

    }

}
