/*
 * A bottom sheet of actions for one DApp. In onCreate() it reads the DApp's name and favorite
 * flag, then looks through the JSON list stored in MMKV under key_float for an entry with the same
 * href; a match switches the icon and label. It does not change the stored data or the DApp
 * itself; every action is left to the listener.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.UrlBean;
import com.tencent.mmkv.MMKV;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Bottom sheet of actions for one DApp; each action reports a fixed position to the listener, then
 * dismiss() runs.
 */
public class DAppMorePopup extends BottomPopupView {

    /**
     * Must be non-null before onCreate(), which reads its name, is_favorite and href.
     */
    private DApp dapp;

    private ImageView iconView;
    private TextView labelView;

    private ImageView favoriteIcon;
    private TextView favoriteLabel;

    private ItemActionListener listener;

    public DAppMorePopup(@NonNull Context context, DApp dapp, ItemActionListener listener) {
        super(context);
        this.dapp = dapp;
        this.listener = listener;
    }

    /**
     * Positions 0 to 4 map to btn_browser, btn_favorite, btn_copy, view_name and view_add, as
     * bound in onCreate().
     */
    private void onShareClick(View view) {
        if (listener != null) listener.onItemAction(view, 0);
        dismiss();
    }

    private void onCopyLinkClick(View view) {
        if (listener != null) listener.onItemAction(view, 1);
        dismiss();
    }

    private void onRefreshClick(View view) {
        if (listener != null) listener.onItemAction(view, 2);
        dismiss();
    }
    private void onPinClick(View view) {
        if (listener != null) listener.onItemAction(view, 3);
        dismiss();
    }

    private void onFavoriteClick(View view) {
        if (listener != null) listener.onItemAction(view, 4);
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        iconView = findViewById(R.id.img);
        labelView = findViewById(R.id.name);
        favoriteIcon = findViewById(R.id.icon_favorite);
        favoriteLabel = findViewById(R.id.tv_favorite);

        // This is the default icon. It is replaced below when the DApp's href is already in the
        // stored float list.
        iconView.setImageResource(R.drawable.ic_favorite);
        // A null or empty name hides view_name. That row is also the control bound to position 3,
        // so that action cannot be reached.
        if (TextUtils.isEmpty(dapp.name)) {
            findViewById(R.id.view_name).setVisibility(View.GONE);
        }
        // An is_favorite value of 1 marks a favorite. The icon is then selected and the label
        // shows the opposite status string; any other value counts as not favorite.
        favoriteIcon.setSelected(dapp.is_favorite == 1);
        favoriteLabel.setText(dapp.is_favorite == 1 ? R.string.status_not_favorites : R.string.status_favorites);

        findViewById(R.id.btn_browser).setOnClickListener(this::onShareClick);
        findViewById(R.id.btn_favorite).setOnClickListener(this::onCopyLinkClick);
        findViewById(R.id.btn_copy).setOnClickListener(this::onRefreshClick);
        findViewById(R.id.view_name).setOnClickListener(this::onPinClick);
        findViewById(R.id.view_add).setOnClickListener(this::onFavoriteClick);

        // The list is read from the default MMKV instance and parsed as a JSON array of UrlBean.
        // When nothing is stored, Gson returns null for the null string, and the check below skips
        // the loop.
        String json = MMKV.defaultMMKV().decodeString("key_float");
        List<UrlBean> urlBeans = new Gson().fromJson(json,
                new TypeToken<List<UrlBean>>() {
                }.getType());
        if (urlBeans != null && urlBeans.size() > 0) {
            // The href comparison ignores case. Every matching entry sets the same icon and label,
            // so duplicate entries change nothing more.
            for (UrlBean u : urlBeans) {
                if (u.href.equalsIgnoreCase(dapp.href)) {
                    iconView.setImageResource(R.drawable.ic_plus);
                    labelView.setText(R.string.noti_cancel_float);
                }
            }
        }

    }

    /**
     * The maximum width is the full screen width, so the sheet can span edge to edge.
     */
    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dapp_more;
    }

    public interface ItemActionListener {

        void onItemAction(View view, int position);
    }
}
