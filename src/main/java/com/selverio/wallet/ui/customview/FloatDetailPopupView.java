/*
 * A full-screen list of DApps, each row showing a name and an icon. Tapping a row calls
 * onItemSelected and tapping its close icon calls onItemRemoved, both with the adapter position,
 * and the popup then dismisses. The float_change control posts a FloatChangeEvent on the default
 * EventBus instead of calling the listener. The popup never changes the list itself; removal is up
 * to the listener.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.eventbus.FloatChangeEvent;
import com.selverio.wallet.util.GlideImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FloatDetailPopupView extends FullScreenPopupView {

    private List<DApp> items;
    private RecyclerView recyclerView;
    private FloatListAdapter listAdapter;
    /**
     * Any value above zero picks the item_float_detail_mode row layout. Zero or a negative value
     * picks item_float_detail.
     */
    private int displayMode;
    private FloatItemListener listener;

    public FloatDetailPopupView(@NonNull Context context, List<DApp> items, int mode, FloatItemListener listener) {
        super(context);
        this.items = items;
        this.displayMode = mode;
        this.listener = listener;
    }

    /**
     * Bound as the child click; the position indexes the items list given to the constructor, and dismiss() runs
     * after the listener.
     */
    private void onCloseClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) listener.onItemRemoved(position);
        dismiss();
    }

    /**
     * Bound as the item click; reports onItemSelected with the same position indexing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) listener.onItemSelected(position);
        dismiss();
    }

    /**
     * Only subscribers registered on the default EventBus receive this event. The listener is not
     * called.
     */
    private void onFloatChangeClick(View view) {
        EventBus.getDefault().post(new FloatChangeEvent());
        dismiss();
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        listAdapter = new FloatListAdapter(displayMode > 0 ? R.layout.item_float_detail_mode : R.layout.item_float_detail, items);
        listAdapter.addChildClickViewIds();
        recyclerView.setAdapter(listAdapter);
        // Registering icon_close as a child-click id is what makes onCloseClick fire. A tap
        // anywhere else on the row goes to onItemClick.
        listAdapter.addChildClickViewIds(R.id.icon_close);
        listAdapter.setOnItemChildClickListener(this::onCloseClick);
        listAdapter.setOnItemClickListener(this::onItemClick);

        findViewById(R.id.float_change).setOnClickListener(this::onFloatChangeClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_float_detail;
    }

    /**
     * An inner class that binds one DApp to one row.
     */
    class FloatListAdapter extends BaseQuickAdapter<DApp, BaseViewHolder> {

        public FloatListAdapter(int layoutResId, @Nullable List<DApp> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DApp item) {
            holder.setText(R.id.message, item.name);
            // item_img must be a CircleImageView in both row layouts, or this cast fails.
            CircleImageView imgItem = holder.getView(R.id.item_img);
            // A null or empty img falls back to the tokenarc mipmap. Otherwise GlideImageLoader
            // loads the image string into the circle view.
            if (TextUtils.isEmpty(item.img)) {
                imgItem.setImageResource(R.mipmap.tokenarc);
            } else {
                GlideImageLoader.load(imgItem, item.img);
            }
        }
    }

    /**
     * Both callbacks receive the adapter position, which indexes the list given to the
     * constructor.
     */
    public interface FloatItemListener {

        void onItemSelected(int position);
        void onItemRemoved(int position);
    }
}
