/*
 * Binds Contact entries to rows with a letter header, name initials, the name and an optional
 * address. For each row, convert uses indexOfLetter to find the first list position with the same
 * letter. The header shows only when that position holds this exact item, so the header text and
 * visibility depend on how the whole list is ordered, not just on the item.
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
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.util.NameInitials;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    public ContactAdapter(int layoutResId, @Nullable List<Contact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Contact item) {
        String nameInitials =NameInitials.initials(item.getName());

        // The header shows only on the first contact with the same letter, so the list must be
        // sorted by letter. The header text is that letter.
        int index = indexOfLetter(item.getLetter());
        if(index!=-1){
            // This is a reference comparison, so a distinct Contact object with the same letter
            // placed earlier in the list hides this row's header.
            if(getData().get(index) == item){
                holder.setGone(R.id.tv_letter,false)
                .setText(R.id.tv_letter,item.getLetter());
            } else {
                holder.setGone(R.id.tv_letter,true);
            }
        } else {
            holder.setGone(R.id.tv_letter,true);
        }

        holder.setText(R.id.tv_name_init,nameInitials)
                .setText(R.id.tv_name,item.getName())
        ;
        TextView tvAddress = holder.getView(R.id.tv_address);
        // The address view is hidden for a null or empty address and set visible again otherwise,
        // because a recycled row may still carry the previous item's visibility.
        if(TextUtils.isEmpty(item.getAddress())){
            tvAddress.setVisibility(View.GONE);
        }else{
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getAddress());
        }
    }

    /**
     * Does a linear scan that returns the first position whose letter matches, ignoring case, or
     * -1 if none does; each bound row pays for a scan of the whole list.
     */
    public int indexOfLetter(String letter){
        for(int i=0;i<getData().size();i++){
                if(getData().get(i).getLetter().equalsIgnoreCase(letter)){
                    return i;
                }
        }
        return -1;
    }
}
