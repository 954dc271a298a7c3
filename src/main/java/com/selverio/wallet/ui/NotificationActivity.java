/*
 * Notification screen that binds a state layout and shows its empty state every time, because no
 * notifications are loaded.
 */
package com.selverio.wallet.ui;

import butterknife.BindView;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.notification);
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    protected void onPostCreate() {
        super.onPostCreate();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The empty state is shown without checking any data.
        stateLayout.showEmpty();
    }
}
