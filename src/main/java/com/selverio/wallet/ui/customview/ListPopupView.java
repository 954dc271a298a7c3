/*
 * Shows a list of strings in a popup anchored to a view and reports which row was tapped. The list
 * given to the constructor feeds both the adapter and the click lookup, so a position from the
 * adapter indexes straight into it. The listener hears each selection and, through onDismiss,
 * every closing of the popup. Whether a tap also closes the popup depends on the popup's
 * autoDismiss setting.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.util.DensityUtils;

import java.util.List;

public class ListPopupView extends AttachPopupView {

    private List<String> items;

    private RecyclerView recyclerView;

    private ItemAdapter adapter;

    private ItemSelectListener listener;

    public ListPopupView(@NonNull Context context, List<String> items, ItemSelectListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;

    }

    @Override
    protected void onDismiss() {
        // super.onDismiss() runs first, then listener gets onDismiss. A null listener is skipped.
        super.onDismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemAdapter(R.layout.item_list_popup_view, items);
        // The 8 dp spacing is converted to pixels with DensityUtils for the current context before
        // the decoration uses it.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 8.0F), 1));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_list_popup;
    }


    class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String s) {
            holder.setText(R.id.tv_item_name, s);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // position comes from the adapter built over items, so items.get(position) gives the
            // tapped row's text. With a null listener the tap does nothing beyond the optional
            // dismiss.
            listener.onItemSelected(position, items.get(position));
        }
        // The listener is notified first, so it hears every click whether or not dismiss() follows.
        if (popupInfo.autoDismiss) {
            dismiss();
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int position, String name);

        void onDismiss();
    }
}
