/*
 * Lets the user choose which coins are active for one wallet and save that choice. It opens either
 * as part of first-time setup or later from inside the app. onCreate reads the wallet and the
 * first-launch flag, initListeners builds the list and its toggles, and onPostCreate asks the
 * presenter for the wallet's coins. The toggles change the isActive values on the listed Coin
 * objects. The confirm button sends a copy of the list to the presenter. On success, the screen
 * posts EventBus events and moves on. A CoinChangeEvent received here reloads the list.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.eventbus.CoinChangeEvent;
import com.selverio.wallet.data.entity.eventbus.WalletChange;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.adapter.CurrencyAddAdapter;
import com.selverio.wallet.ui.customview.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrencyAddActivity extends BaseActivity implements CoinView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_title)
    TextView tvAddTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CoinPresenter presenter;
    private CurrencyAddAdapter adapter;
    private EthWallet wallet;
    /**
     * True when the screen is part of first-time setup. It hides the toolbar, removes the
     * custom-currency footer, blocks back and sends the user to MainActivity after saving.
     */
    private boolean firstLaunch = false;

    private void onAddCustomCurrency(View view) {
        CustomCurrencyAddActivity.start(this, wallet);
    }

    public static void start(Activity activity, EthWallet wallet, boolean isFirst) {
        Intent intent = new Intent(activity, CurrencyAddActivity.class);
        intent.putExtra("wallet", wallet);
        intent.putExtra("is_first", isFirst);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency_add;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.currency_add);
    }

    @Override
    public void onCoinsSaved() {
        // On first launch, only WalletChange is posted, MainActivity starts and this screen is not
        // finished. Otherwise, CoinChangeEvent carries the wallet name, WalletChange follows and
        // the screen closes.
        if (firstLaunch) {
            EventBus.getDefault().post(new WalletChange());
            MainActivity.start(this);
        } else {
            EventBus.getDefault().post(new CoinChangeEvent(wallet.getName()));
            EventBus.getDefault().post(new WalletChange());
            finish();
        }
    }

    @Override
    public void onCoinsSaveError(String errorMsg) {
        LogUtils.logError(errorMsg);
        showToast(getString(R.string.internal_error));
    }

    @Override
    public void onCoinsLoaded(List<Coin> coins) {
        // A null or empty result leaves the adapter's current list as it is, so a reload that
        // finds nothing never clears the rows already shown.
        if (coins != null && !coins.isEmpty()) {
            adapter.setList(coins);
        }
    }

    @Override
    public void onCoinsLoadError(String reason) {

    }

    @Override
    public void onBackPressed() {
        // Back is disabled during first-time setup
        if (firstLaunch) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tv_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The save copies the adapter's data into a new list, including any isActive
                // changes from the switches. An empty adapter saves nothing and gives no message.
                List<Coin> coins = adapter.getData();
                if (coins != null && !coins.isEmpty()) {
                    List<Coin> coinList = new ArrayList<>();
                    coinList.addAll(coins);
                    presenter.saveCoins(coinList, wallet.getName());
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        // The flag defaults to false when the extra is absent.
        firstLaunch = getIntent().getBooleanExtra("is_first", false);
        if (wallet == null) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CoinChangeEvent event) {
        // A CoinChangeEvent for any wallet name runs onPostCreate again, which reloads this
        // wallet's coins.
        onPostCreate();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        presenter.loadCoinsByName(wallet.getName());
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new CoinPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The toolbar and tvAddTitle are always opposite: exactly one is visible, depending on
        // firstLaunch.
        if (firstLaunch) {
            toolbar.setVisibility(View.GONE);
            tvAddTitle.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            tvAddTitle.setVisibility(View.GONE);
        }
        adapter = new CurrencyAddAdapter(R.layout.item_currency_add, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, getResources().getDrawable(R.drawable.bg_recycler_divider),
                                                               RecyclerView.VERTICAL));
        adapter.addChildClickViewIds(R.id.switch_bar);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.switch_bar:
                    Coin coin = (Coin) adapter.getData().get(position);
                    Switch coinSwitch = (Switch) view;
                    // The switch has already toggled when this listener runs, so isChecked is the
                    // new state. The coin at that position is set to 1 for on and 0 for off.
                    // Nothing is saved until confirm.
                    if (coinSwitch.isChecked()) {
                        coin.setIsActive(1);
                    } else {
                        coin.setIsActive(0);
                    }
                    break;
                default:
                    break;
            }
        });
        // The footer that opens CustomCurrencyAddActivity for this wallet is added only outside
        // first-time setup.
        if (!firstLaunch) {
            View footerView = getLayoutInflater().inflate(R.layout.layout_footer_currency_add, null);
            adapter.addFooterView(footerView);
            footerView.setOnClickListener(v -> onAddCustomCurrency(v));
        }
    }
}
