/*
 * Shows the transactions screen, with a tab bar and pager declared in its layout and the
 * transaction type names injected from a resource array. Its only runtime behaviour is hiding the
 * header's right-hand area.
 */
package com.selverio.wallet.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;

public class TransactionRecordActivity extends BaseActivity {
    @BindArray(R.array.transaction_types)
    String[] transactionTypes;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.text_transactions);
    }


    @Override
    protected void onPostCreate() {
        super.onPostCreate();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Runs after the base class sets up its listeners, so this screen shows no right-hand
        // action.
        rlRight.setVisibility(View.GONE);
    }

}
