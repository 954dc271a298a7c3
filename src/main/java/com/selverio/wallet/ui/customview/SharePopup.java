/*
 * Bottom sheet that offers installed apps able to receive plain text, as a horizontal row of share
 * targets. On create it queries the package manager once, puts activities from one package family
 * first, and binds the result to the adapter. Tapping a target hands the tapped view and its
 * ShareItem to the listener, then closes the sheet.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.ShareItem;
import com.selverio.wallet.ui.adapter.ShareItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SharePopup extends BottomPopupView {

    public SharePopup(@NonNull Context context, String title, ShareTargetListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
    }

    private String title;
    private ShareTargetListener listener;

    private TextView titleView;
    private RecyclerView recyclerView;

    private ShareItemAdapter adapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        titleView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ShareItemAdapter(R.layout.item_share_popup, queryShareItems());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Asks the package manager for every activity that handles ACTION_SEND with type text/plain.
     * Each one becomes a ShareItem built from its label, icon, package name and activity class
     * name. If nothing resolves, the result is an empty list.
     */
    public List<ShareItem> queryShareItems() {
        List<ShareItem> items = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
        // Two passes over the same results: first the activities whose package name contains the
        // string below, then all the others, each pass keeping the package manager's order. For
        // example, results [A, X, B] where only X matches become [X, A, B].
        for (ResolveInfo item : activityList) {
            if (item.activityInfo.packageName.contains("com.tencent.mm")) {
                items.add(new ShareItem(item.loadLabel(pm).toString(), item.loadIcon(pm), item.activityInfo.packageName, item.activityInfo.name));
            }
        }
        for (ResolveInfo item : activityList) {
            if (!item.activityInfo.packageName.contains("com.tencent.mm")) {
                items.add(new ShareItem(item.loadLabel(pm).toString(), item.loadIcon(pm), item.activityInfo.packageName, item.activityInfo.name));
            }
        }
        return items;
    }

    /**
     * The listener gets the tapped row's view before dismiss runs.
     */
    private void onItemClick(@NonNull BaseQuickAdapter quickAdapter, View view, int pos) {
        ShareItem item = (ShareItem) quickAdapter.getData().get(pos);
        if (listener != null) {
            listener.onShareItemSelected(view, item);
        }
        dismiss();
    }

    public interface ShareTargetListener {
        void onShareItemSelected(View view, ShareItem shareItem);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
