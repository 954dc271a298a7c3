/*
 * Bottom sheet that lists items with a checkbox, checks the row at the given start index, and
 * reports the tapped row's position to a listener before closing. Rows are filled by an inner
 * adapter that renders Coin and EthWallet items. The listener is dropped on dismiss, so no
 * callback arrives after the sheet closes.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.WalletUtils;

import java.util.List;

public class SelectListPopup<T> extends BottomPopupView {

    public SelectListPopup(@NonNull Context context, String title, List<T> items, int selectedIndex, OnItemSelectListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    private String title;
    private List<T> items;
    private int selectedIndex;
    private OnItemSelectListener listener;

    TextView titleView;
    RecyclerView recyclerView;

    private CheckableListAdapter adapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        titleView.setText(title);
        // The starting selection reaches the adapter only here. Tapping never moves the check,
        // because the sheet closes on every tap.
        adapter = new CheckableListAdapter(R.layout.item_select_list, items, selectedIndex);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //add divider
        RecyclerViewDivider decoration = new RecyclerViewDivider(getContext(), getResources().getDrawable(R.drawable.bg_recycler_divider), LinearLayout.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * pos is the adapter position, which is also the index into the items list given to the
     * constructor. The listener is called before dismiss because dismiss clears it.
     */
    private void onItemClick(@NonNull BaseQuickAdapter quickAdapter, View view, int pos) {
        if (listener != null) {
            listener.onItemSelected(pos);
        }
        dismiss();
    }

    /**
     * A non-static inner class, so it shares the popup's type parameter T.
     */
    class CheckableListAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        int selectedIndex;

        public CheckableListAdapter(int layoutResId, @Nullable List<T> data, int selectedIndex) {
            super(layoutResId, data);
            this.selectedIndex = selectedIndex;
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, final T item) {
            CheckBox checkBox = helper.getView(R.id.check_box);
            // The position is looked up from the item itself. The checkbox is set in both
            // directions because a recycled row keeps its previous checked state.
            int position = getItemPosition(item);
            if (selectedIndex == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            if (item instanceof Coin) {
                Coin coin = (Coin) item;
                // For a coin, the token standard label shows only when getIsMain() is not 1, and
                // the subtitle carries the coin's name.
                helper.setText(R.id.tv_title, coin.getSymbol())
                        .setVisible(R.id.tv_asset_type, coin.getIsMain() != 1)
                        .setText(R.id.tv_asset_type, WalletUtils.tokenStandard(coin.getNetwork().getName()))
                        .setText(R.id.tv_sub_title, coin.getName());
                helper.setGone(R.id.tv_sub_title,false);
            } else if (item instanceof EthWallet) {
                EthWallet wallet = (EthWallet) item;
                // Wallet rows show only the name; the subtitle and the asset-type label are
                // hidden.
                helper.setText(R.id.tv_title, wallet.getName());
                helper.setGone(R.id.tv_sub_title,true).setGone(R.id.tv_asset_type, true);
            }
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_list;
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public void dismiss() {
        // Dropping the listener after closing releases the caller's reference and stops later
        // callbacks.
        super.dismiss();
        if (listener != null) {
            listener = null;
        }
    }
}
