/*
 * Adds a custom token to one wallet's coin list. The contract address is first checked for format
 * and for a duplicate on the chosen network. Then three chain reads, for name, symbol and
 * decimals, go out at once through TokenPresenter. Each success or error callback calls onAnswer,
 * which waits for the third reply. It then saves a Coin and posts a CoinChangeEvent, or it refuses
 * the address. The fields answers, failed, name, symbol and decimals are shared by these callbacks
 * and are reset on each attempt.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.NetworkInfo;
import com.selverio.wallet.data.entity.eventbus.CoinChangeEvent;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.customview.SelectNetworkPopup;
import com.selverio.wallet.util.AddressValidator;
import com.selverio.wallet.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * Adds a token to a wallet's coins by its contract address: the token's name, symbol and decimals
 * are read from the chosen chain, and an address that answers none of them is refused.
 */
public class CustomCurrencyAddActivity extends BaseActivity implements TokenView {

    private EthWallet wallet;
    private TokenPresenter presenter;
    /**
     * Until the network popup is used, the first of AppConstants.NETWORKS is the chain that is
     * queried and the one stored on the coin.
     */
    private NetworkInfo network = AppConstants.NETWORKS.get(0);

    private TextView tvNetwork;
    private EditText etContract;

    /** The three reads of the token being added; the coin is added once all have answered. */
    private String contract;
    private String name;
    private String symbol;
    private Integer decimals;
    /**
     * answers counts replies from the three reads, whether success or error. failed is set by any
     * error reply.
     */
    private int answers;
    private boolean failed;

    public static void start(Activity activity, EthWallet wallet) {
        Intent intent = new Intent(activity, CustomCurrencyAddActivity.class);
        intent.putExtra("wallet", wallet);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_currency_add;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.customize_currency);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new TokenPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tvNetwork = findViewById(R.id.tv_network);
        etContract = findViewById(R.id.et_contract);
        tvNetwork.setText(network.name);
        tvNetwork.setOnClickListener(v -> new XPopup.Builder(this)
                .asCustom(new SelectNetworkPopup(this, getString(R.string.select_main_network), selected -> {
                    network = selected;
                    tvNetwork.setText(network.name);
                }))
                .show());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> addToken());
    }

    private void addToken() {
        contract = etContract.getText().toString().trim();
        // The address format is checked locally, before any chain read starts.
        if (!AddressValidator.isValidAddress(contract)) {
            showToast(getString(R.string.address_incorrect));
            return;
        }
        for (Coin coin : DbOperations.findCoinsByWallet(wallet.getName())) {
            // A duplicate is the same contract, ignoring letter case, on the same network name.
            // The same contract on a different network is still allowed.
            if (contract.equalsIgnoreCase(coin.getContract()) && network.name.equals(coin.getNetwork().getName())) {
                showToast(getString(R.string.customize_currency_exist));
                return;
            }
        }
        // The counters are reset, so a second tap after a refusal starts a fresh count of three.
        answers = 0;
        failed = false;
        showLoading();
        // All three reads are started without waiting for each other. The order of their replies
        // does not matter, because only the count is checked.
        presenter.loadTokenName(network.name, contract);
        presenter.loadTokenSymbol(network.name, contract);
        presenter.loadTokenDecimals(network.name, contract);
    }

    /** Runs after each read; the last one adds the coin, or refuses an address that is no token. */
    private void onAnswer() {
        // For example, the name reply makes answers 1 and the symbol reply makes it 2, and both
        // return here. Whichever reply makes it 3 goes on and dismisses the loading popup.
        if (++answers < 3) {
            return;
        }
        dismissPopup();
        // The address is refused when any read failed, when the name or symbol is empty, or when
        // the decimals are negative.
        if (failed || TextUtils.isEmpty(name) || TextUtils.isEmpty(symbol) || decimals < 0) {
            showToast(getString(R.string.customize_currency_not_token));
            return;
        }
        Coin.Network coinNetwork = new Coin.Network();
        coinNetwork.setName(network.name);
        // The decimals are passed twice, the second time capped at 8. A token with 18 decimals
        // gives 18 and 8; one with 6 gives 6 and 6. The coin is stored under the wallet's name.
        Coin coin = new Coin(null, name, symbol, null, wallet.getName(), decimals, Math.min(decimals, 8),
                contract, 1, 0, "0", "0", coinNetwork, 1, 0);
        // The save is bound to the activity's lifetime. On success, the wallet's coin change is
        // announced on EventBus before the screen closes.
        CommonInteract.saveCoins(Collections.singletonList(coin), wallet.getName())
                .as(bindUntilDestroy())
                .subscribe(() -> {
                    EventBus.getDefault().post(new CoinChangeEvent(wallet.getName()));
                    finish();
                }, e -> {
                    LogUtils.error(e.getMessage());
                    showToast(getString(R.string.internal_error));
                });
    }

    @Override
    public void onDecimalsLoaded(Integer decimal) {
        decimals = decimal;
        onAnswer();
    }

    @Override
    public void onDecimalsError(String message) {
        // An error still counts as an answer. Without this, onAnswer would never reach three, and
        // the loading popup would stay up.
        failed = true;
        onAnswer();
    }

    @Override
    public void onNameLoaded(String name) {
        this.name = name;
        onAnswer();
    }

    @Override
    public void onNameError(String message) {
        failed = true;
        onAnswer();
    }

    @Override
    public void onSymbolLoaded(String symbol) {
        this.symbol = symbol;
        onAnswer();
    }

    @Override
    public void onSymbolError(String message) {
        failed = true;
        onAnswer();
    }
}
