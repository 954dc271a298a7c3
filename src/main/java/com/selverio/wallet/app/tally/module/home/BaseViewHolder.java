/*
 * Base for the home list's row holders: each subclass keeps its row view and fills it from one
 * HomeDisplayData item.
 */
package com.selverio.wallet.app.tally.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selverio.wallet.app.tally.module.home.model.HomeDisplayData;

abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseViewHolder(View itemView) {
        super(itemView);

    }

    abstract void bindData(HomeDisplayData data);
}
