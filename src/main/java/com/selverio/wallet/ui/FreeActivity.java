/*
 * Lets the user pick a transaction fee from four preset gas-price tiers or a custom price and
 * limit, and returns the choice to the calling screen. start packs the wallet, coin, gas tiers,
 * limit, tier index and price into the launch intent, and onCreate reads them back into fields.
 * selectGasType is the single place that syncs the tier checkboxes, the custom panel, gasPrice and
 * every fee label. Both text watchers recompute the fee while custom values are typed.
 * submitResult checks the chosen values and hands gas_price, gas_limit and type back with
 * RESULT_OK.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.util.WalletUtils;

import java.math.BigDecimal;

public class FreeActivity extends BaseActivity implements SimpleView {

    private ViewBinder presenter;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_total_free)
    TextView tvTotalFree;
    @BindView(R.id.tv_free_cny)
    TextView tvFreeCny;
    @BindView(R.id.cb_fastest)
    CheckBox cbFastest;
    @BindView(R.id.cb_fast)
    CheckBox cbFast;
    @BindView(R.id.cb_normal)
    CheckBox cbNormal;
    @BindView(R.id.cb_slow)
    CheckBox cbSlow;
    @BindView(R.id.cb_customize)
    CheckBox cbCustomize;
    @BindView(R.id.tv_fastest_free)
    TextView tvFastestFree;
    @BindView(R.id.tv_fast_free)
    TextView tvFastFree;
    @BindView(R.id.tv_normal_free)
    TextView tvNormalFree;
    @BindView(R.id.tv_slow_free)
    TextView tvSlowFree;
    @BindView(R.id.tv_fastest_time)
    TextView tvFastestTime;
    @BindView(R.id.tv_fast_time)
    TextView tvFastTime;
    @BindView(R.id.tv_normal_time)
    TextView tvNormalTime;
    @BindView(R.id.tv_slow_time)
    TextView tvSlowTime;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_gas)
    EditText etGas;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;

    /**
     * Current price in Gwei as a decimal string, e.g. "23.50"; preset tiers overwrite it in
     * selectGasType, while the custom tier keeps whatever value it already held, and that value
     * drives the fee shown until the user types.
     */
    private String gasPrice;

    /**
     * Gas units multiplied by gasPrice for the fee; it comes from the launch intent, or
     * AppConstants.DEFAULT_GAS_LIMIT when absent, and is replaced only when a custom limit is
     * submitted.
     */
    private Long gasLimit;

    private EthWallet wallet;
    private Coin coin;
    private EthGas ethGas;
    /**
     * Tier index: 0 fastest, 1 fast, 2 normal, 3 slow, 4 custom; it is returned to the caller as
     * the "type" extra.
     */
    private int gasType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free;
    }

    /**
     * 开始
     *
     * @param from 来源页面
     * @param wallet 钱包
     * @param coin 币种
     * @param ethGas 燃气价格
     * @param gasLimit 燃气限制
     * @param gasType 燃气类型
     * @param gasPrice 气价
     */
    public static void start(Activity from, EthWallet wallet, Coin coin, EthGas ethGas, Long gasLimit, int gasType, String gasPrice) {
        Intent starter = new Intent(from, FreeActivity.class);
        starter.putExtra("wallet", wallet);
        starter.putExtra("coin", coin);
        starter.putExtra("ethGas", ethGas);
        starter.putExtra("type", gasType);
        starter.putExtra("gas_price", gasPrice);
        starter.putExtra("gas_limit", gasLimit);
        // The caller receives what submitResult sets in its onActivityResult under request code
        // 666, with the same "gas_price", "gas_limit" and "type" keys used here.
        from.startActivityForResult(starter, 666);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.transfer_free_mining_fee);
    }

    /**
     * Each row view maps to one tier index, and the confirm view ends the screen through
     * submitResult.
     */
    @OnClick({R.id.cl_fastest, R.id.cl_fast, R.id.cl_normal, R.id.cl_slow, R.id.cl_customize, R.id.tv_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_fastest:
                selectGasType(0);
                break;
            case R.id.cl_fast:
                selectGasType(1);
                break;
            case R.id.cl_normal:
                selectGasType(2);
                break;
            case R.id.cl_slow:
                selectGasType(3);
                break;
            case R.id.cl_customize:
                selectGasType(4);
                break;
            case R.id.tv_confirm:
                submitResult();
                break;
        }
    }

    /**
     *  提交结果
     */
    private void submitResult() {
        String price;
        // selectGasType keeps the checkboxes mutually exclusive, so the first checked one in this
        // order decides the price; preset tiers return their formatted Gwei string together with
        // the gasLimit already held.
        if (cbFastest.isChecked()) {
            price = formatGwei(ethGas.getFastest());
        } else if (cbFast.isChecked()) {
            price = formatGwei(ethGas.getFast());
        } else if (cbNormal.isChecked()) {
            price = formatGwei(ethGas.getAverage());
        } else if (cbSlow.isChecked()) {
            price = formatGwei(ethGas.getSafeLow());
        } else if (cbCustomize.isChecked()) {
            price = etPrice.getText().toString().trim();
            // Short-circuiting keeps BigDecimal from parsing an empty string. The price must be
            // nonzero and not below the number WalletUtils.confirmationsForChain gives for the
            // coin's network name; otherwise a toast shows and the screen stays open.
            if ((TextUtils.isEmpty(price) || new BigDecimal(price).compareTo(BigDecimal.ZERO) == 0)
                || new BigDecimal(price).compareTo(new BigDecimal(WalletUtils.confirmationsForChain(coin.getNetwork().getName()))) < 0) {
                showToast(getString(R.string.gas_price_submit_failure));
                return;
            }

            String str =etGas.getText().toString().trim();
            // The limit must be at least 21000, so "20000" is rejected with a toast while "21000"
            // passes.
            if (TextUtils.isEmpty(str) || (new BigDecimal(str).compareTo(BigDecimal.ZERO) == 0)
              || (new BigDecimal(str).compareTo(new BigDecimal(21000)) < 0)) {
                showToast(getString(R.string.gas_limit_submit_failure));
                return;
            }

            // longValue drops any fraction, so "21000.9" becomes 21000. The custom price itself is
            // returned straight from the text field, not from gasPrice.
            gasLimit = new BigDecimal(etGas.getText().toString().trim()).longValue();
        } else {
            // Reached only when no box is checked, e.g. after selectGasType received an index
            // outside 0 to 4.
            price = "0";
        }

        Intent intent = new Intent();
        intent.putExtra("gas_price", price);
        intent.putExtra("gas_limit", gasLimit);
        intent.putExtra("type", gasType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 读取启动参数
     *
     * @param savedInstanceState 保存实例状态
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // selectGasType, run from initListeners, dereferences ethGas and coin and uses gasLimit,
        // so these must be read before that runs. A missing "type" falls back to 1, the fast tier.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        coin = (Coin) getIntent().getSerializableExtra("coin");
        ethGas = (EthGas) getIntent().getSerializableExtra("ethGas");
        gasType = getIntent().getIntExtra("type", 1);
        gasPrice = getIntent().getStringExtra("gas_price");
        gasLimit = getIntent().getLongExtra("gas_limit", AppConstants.DEFAULT_GAS_LIMIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // ViewBinder receives this activity, which implements SimpleView.
        presenter = new ViewBinder(this);
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        // The initial tier is applied before either watcher exists, so filling etGas on a custom
        // start does not recalculate the fee from the text fields.
        selectGasType(gasType);
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().trim();
                // A leading dot is not accepted: the field is cleared, and the resulting empty
                // text makes this callback do nothing when it re-enters.
                if (price.startsWith(".")) {
                    etPrice.getText().clear();
                    return;
                }

                String gas = etGas.getText().toString().trim();
                // The fee labels change only when both fields hold text; otherwise they keep their
                // last values. Example: 20 Gwei times 21000 gas, with Gwei as 10^9 and ether as
                // 10^18 wei, is 420,000,000,000,000 wei, shown as "0.00042" plus the network's
                // native symbol.
                if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(gas)) {
                    BigDecimal gasValue = BigDecimal.ZERO;
                    // A conversion or parse failure is logged, and the fee is then shown as 0
                    // rather than left unchanged.
                    try {
                        gasValue = AmountFormatter2.fromWei(
                            AmountFormatter2.toWei(price, AmountFormatter2.EthUnit.GWEI).multiply(
                                new BigDecimal(gas)), AmountFormatter2.EthUnit.ETHER);
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }

                    tvFree.setText(String.format(
                        "%s %s", gasValue.stripTrailingZeros().toPlainString(),
                        WalletUtils.nativeSymbol(coin.getNetwork().getName())));
                    tvFreeCny.setText(String.format("¥ %s",
                        WalletUtils.fiatValue(coin.getNetwork().getName(), gasValue)));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etGas.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the price watcher with the roles swapped: this field's text is the limit
                // and etPrice supplies the price.
                String gas = s.toString().trim();
                if (gas.startsWith(".")) {
                    etGas.getText().clear();
                    return;
                }

                String price = etPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(gas) && !TextUtils.isEmpty(price)) {
                    BigDecimal gasValue = BigDecimal.ZERO;
                    try {
                        gasValue = AmountFormatter2.fromWei(
                            AmountFormatter2.toWei(price, AmountFormatter2.EthUnit.GWEI).multiply(
                                new BigDecimal(gas)), AmountFormatter2.EthUnit.ETHER);
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }

                    tvFree.setText(String.format(
                        "%s %s", gasValue.stripTrailingZeros().toPlainString(),
                        WalletUtils.nativeSymbol(coin.getNetwork().getName())));
                    tvFreeCny.setText(String.format("¥ %s",
                        WalletUtils.fiatValue(coin.getNetwork().getName(), gasValue)));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Select gas type
     *
     * @param type type
     */
    private void selectGasType(int type) {
        // Each of 0 to 3 checks its own box, clears the other four, hides the custom panel and
        // takes that tier's price; 4 shows the panel but keeps gasPrice as it was. Any other value
        // changes no box but still refreshes every label.
        gasType = type;
        if (type == 0) {
            cbFastest.setChecked(true);
            cbFast.setChecked(false);
            cbNormal.setChecked(false);
            cbSlow.setChecked(false);
            cbCustomize.setChecked(false);
            clContent.setVisibility(View.GONE);
            gasPrice = formatGwei(ethGas.getFastest());
        } else if (type == 1) {
            cbFastest.setChecked(false);
            cbFast.setChecked(true);
            cbNormal.setChecked(false);
            cbSlow.setChecked(false);
            cbCustomize.setChecked(false);
            clContent.setVisibility(View.GONE);
            gasPrice = formatGwei(ethGas.getFast());
        } else if (type == 2) {
            cbFastest.setChecked(false);
            cbFast.setChecked(false);
            cbNormal.setChecked(true);
            cbSlow.setChecked(false);
            cbCustomize.setChecked(false);
            clContent.setVisibility(View.GONE);
            gasPrice = formatGwei(ethGas.getAverage());
        } else if (type == 3) {
            cbFastest.setChecked(false);
            cbFast.setChecked(false);
            cbNormal.setChecked(false);
            cbSlow.setChecked(true);
            cbCustomize.setChecked(false);
            clContent.setVisibility(View.GONE);
            gasPrice = formatGwei(ethGas.getSafeLow());
        } else if (type == 4) {
            cbFastest.setChecked(false);
            cbFast.setChecked(false);
            cbNormal.setChecked(false);
            cbSlow.setChecked(false);
            cbCustomize.setChecked(true);
            clContent.setVisibility(View.VISIBLE);
        }

        // The fee in ether is gasPrice Gwei times gasLimit; with gasPrice "23.50" and 21000 gas
        // that is 493,500,000,000,000 wei, shown as 0.0004935.
        BigDecimal gasValue = AmountFormatter2.fromWei(
            AmountFormatter2.toWei(gasPrice, AmountFormatter2.EthUnit.GWEI).multiply(
                new BigDecimal(gasLimit)), AmountFormatter2.EthUnit.ETHER);
        tvFree.setText(String.format(
            "%s %s", gasValue.stripTrailingZeros().toPlainString(),
            WalletUtils.nativeSymbol(coin.getNetwork().getName())));
        tvFreeCny.setText(String.format("¥ %s", WalletUtils.fiatValue(coin.getNetwork().getName(), gasValue)));
        // The gas_price_gas string resource receives the price and the limit as two string
        // arguments.
        tvTotalFree.setText(String.format(getString(R.string.gas_price_gas), gasPrice, gasLimit + ""));

        // The tier labels are rewritten on every call from the same ethGas passed in at launch.
        tvFastestFree.setText(String.format("%s GWEI", formatGwei(ethGas.getFastest())));
        tvFastFree.setText(String.format("%s GWEI", formatGwei(ethGas.getFast())));
        tvNormalFree.setText(String.format("%s GWEI", formatGwei(ethGas.getAverage())));
        tvSlowFree.setText(String.format("%s GWEI", formatGwei(ethGas.getSafeLow())));

        // An empty wait value leaves the label blank; otherwise it reads like "< 2" followed by
        // the localized minute word.
        tvFastestTime.setText(TextUtils.isEmpty(ethGas.getFastestWait()) ? ""
            : "< " + ethGas.getFastestWait() + " "+getString(R.string.minute));
        tvFastTime.setText(TextUtils.isEmpty(ethGas.getFastWait()) ? ""
            : "< " + ethGas.getFastWait() + " "+getString(R.string.minute));
        tvNormalTime.setText(TextUtils.isEmpty(ethGas.getAvgWait()) ? ""
            : "< " + ethGas.getAvgWait() + " "+getString(R.string.minute));
        tvSlowTime.setText(TextUtils.isEmpty(ethGas.getSafeLowWait()) ? ""
            : "< " + ethGas.getSafeLowWait() + " "+getString(R.string.minute));

        // Only the custom tier fills the limit input. After the first call the etGas watcher is
        // registered, so this also recomputes the fee from the etPrice text and this limit.
        if (type == 4) {
            etGas.setText(gasLimit+"");
        }
    }

    /**
     * Format gwei
     *
     * @param val 原始数值，除以 10 并保留两位小数
     * @return {@link String}
     */
    private String formatGwei(int val) {
        BigDecimal gwei = new BigDecimal(val);
        // Example: 235 becomes "23.50" and 7 becomes "0.70"; since an int divided by 10 has at
        // most one decimal, ROUND_DOWN never discards a digit here.
        return gwei.divide(new BigDecimal(10), 2, BigDecimal.ROUND_DOWN).toPlainString();
    }
}
