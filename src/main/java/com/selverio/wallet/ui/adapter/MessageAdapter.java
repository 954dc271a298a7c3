/*
 * Binds Message entries to one of two layouts chosen by item type: TRANSFER messages use
 * item_message_trade and UPDATE messages use item_message_info. The base multi-item adapter picks
 * the layout from the types registered in the constructor, and convert switches on the same view
 * type to fill it. LoadMoreModule lets the base adapter append further pages.
 */
package com.selverio.wallet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Message;
import com.selverio.wallet.util.DecimalFormatter;
import com.selverio.wallet.util.GlideImageLoader;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> implements LoadMoreModule {
    public MessageAdapter(@Nullable List<Message> data) {
        super(data);
        addItemType(Message.TRANSFER,R.layout.item_message_trade);
        addItemType(Message.UPDATE,R.layout.item_message_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        switch (helper.getItemViewType()){
            case Message.TRANSFER:

                // A trade row without data clears its details and shows only the title, so the
                // recycled view keeps nothing from the message it last showed.
                if(item.data==null){
                    helper.setText(R.id.tv_time,"")
                            .setText(R.id.tv_status,item.title)
                            .setText(R.id.tv_wallet_name,"")
                            .setText(R.id.tv_value,"")
                            .setTextColorRes(R.id.tv_status,R.color.color_FF1B78DC)
                    ;
                    return;
                }

                // The amount string is parsed into a BigDecimal and formatted with the token's
                // decimals as both the scale and the display-decimals argument.
                BigDecimal value = new BigDecimal(item.data.amount);
                String amount = DecimalFormatter.formatAmount(value, item.data.decimals, item.data.decimals);
                // create_time is passed straight to Date, so it is read as milliseconds since the
                // epoch and shown as year-month-day hours:minutes in the device's default time
                // zone.
                helper.setText(R.id.tv_time,new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.data.create_time)))
                        .setText(R.id.tv_status,item.title)
                        .setText(R.id.tv_wallet_name,item.data.wallet_name)
                        .setText(R.id.tv_value, ("transfer".equalsIgnoreCase(item.data.trade_type)? "-" : "+")+ amount + item.data.symbol)
                        .setTextColorRes(R.id.tv_status,"transfer".equalsIgnoreCase(item.data.trade_type)?R.color.color_trade_out:R.color.color_FF1B78DC)
                ;
                break;
            case Message.UPDATE:
                // Update rows use created_at as ready-made text. The image view is hidden when img
                // is null or empty and shown again otherwise, because rows are recycled.
                helper.setText(R.id.tv_time,item.created_at)
                    .setText(R.id.tv_title,item.title)
                    .setText(R.id.tv_desc,item.content)
                ;
                ImageView img=helper.getView(R.id.iv_message);
                if(TextUtils.isEmpty(item.img))
                    img.setVisibility(View.GONE);
                else {
                    img.setVisibility(View.VISIBLE);
                    GlideImageLoader.load(img,item.img);
                }
                break;
        }
    }
}
