/*
 * Shows one wallet's coin list with two totals and an optional backup reminder, and opens the
 * add-coin, transactions, edit, backup and per-coin screens. The wallet arrives as the "wallet"
 * Intent extra. The presenter loads stored coins and then refreshes balances, and the results come
 * back through onCoinsLoaded or onCoinsError. onCoinsLoaded refills assetAdapter and recomputes
 * both totals from the adapter's data. showBalance, read from the MMKV key "is_show", decides
 * whether the totals are shown or masked, and a CoinChangeEvent or a pull to refresh starts
 * another load.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.eventbus.CoinChangeEvent;
import com.selverio.wallet.util.DecimalFormatter;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.adapter.AssetAdapter;
import com.selverio.wallet.ui.customview.PasswordPopup;
import com.selverio.wallet.ui.customview.RecyclerViewDivider;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity implements CoinSelectView {

  @BindView(R.id.cl_backup)
  ConstraintLayout clBackup;

  /**
   * Set from the Intent before super.onCreate; getTitleText, initListeners, onPostCreate and the
   * click handlers all dereference it.
   */
  private EthWallet wallet;
  private AssetAdapter assetAdapter;
  private MMKV mmkv;
  /**
   * Created in initData; onPostCreate and refreshAssets call it, so it must exist before either of
   * them runs.
   */
  private WalletActionListener presenter;

  @BindView(R.id.iv_add)
  ImageView ivAdd;

  @BindView(R.id.iv_close)
  ImageView ivClose;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.tv_backup_now)
  TextView tvBackupNow;

  @BindView(R.id.tv_cny_asset)
  TextView tvCnyAsset;

  @BindView(R.id.tv_total_asset)
  TextView tvTotalAsset;

  /**
   * Replaced in initListeners from MMKV with a default of true, never changed elsewhere in this
   * class, and passed both to the adapter and to updateAssetAmounts.
   */
  private boolean showBalance = true;

  /**
   * Adds each coin's value as a BigDecimal and truncates the sum to two decimals, e.g. 1.239 +
   * 2.005 = 3.244 becomes 3.24; an empty list gives 0.00.
   */
  private BigDecimal sumCoinValues() {
    BigDecimal sum = BigDecimal.ZERO;
    for (Coin coin : assetAdapter.getData()) {
      sum = sum.add(new BigDecimal(coin.getValue()));
    }

    return sum.setScale(2, RoundingMode.DOWN);
  }

  /**
   * Multiplies each coin's formatted balance by the price whose name and contract both match,
   * ignoring case, and truncates each product to two decimals before adding it. For example, a
   * balance of 1.5 at a price of 2.333 gives 3.4995, which is added as 3.49. A coin with no
   * matching price adds nothing, and an empty list gives 0.
   */
  private String calculateTotalAsset() {
    List<Price> prices = MainActivity.getPrices();

    BigDecimal sum = BigDecimal.ZERO;
    for (Coin coin : assetAdapter.getData()) {
      for (Price price : prices) {
        if (coin.getName().equalsIgnoreCase(price.getName()) &&
            coin.getContract().equalsIgnoreCase(price.getContract())) {
          // The raw balance goes through DecimalFormatter with the coin's decimals and
          // showDecimals, and the resulting string is parsed back into a BigDecimal for the
          // multiplication.
          BigDecimal balance = new BigDecimal(DecimalFormatter.formatAmount(new BigDecimal(coin.getBalance()), coin.getDecimals(), coin.getShowDecimals()));
          sum = sum.add(balance.multiply(new BigDecimal(price.getPrice())).setScale(2, RoundingMode.DOWN));
        }
      }
    }

    // toPlainString keeps exponent notation out of the displayed total.
    return sum.toPlainString();
  }

  /**
   * Pull-to-refresh only re-queries balances, without reloading stored coins; the spinner is
   * stopped by onCoinsLoaded or onCoinsError.
   */
  private void refreshAssets() {
    presenter.refreshCoinBalances(wallet);
  }

  private void onAssetItemClick(BaseQuickAdapter adapter, View view, int position) {
    Coin coin = (Coin) adapter.getData().get(position);
    TransactionsActivity.start(this, wallet, coin);
  }

  private void hideBackupBanner(View view) {
    clBackup.setVisibility(View.GONE);
  }

  private void openBackup() {
    // The flag is set before start so the wallet put into the Intent carries it.
    wallet.setCreate(false);
    WalletBackupActivity.start(WalletActivity.this, wallet);
  }

  private void showPasswordPopup(View view) {
    // Drag is disabled; the popup receives the wallet's password and a callback that opens the
    // backup screen, and PasswordPopup decides when that callback runs.
    new XPopup.Builder(this)
        .enableDrag(false)
        .asCustom(new PasswordPopup(this, wallet.getPassword(), () -> {
          openBackup();
        }))
        .show();
  }

  private void setBackupBannerVisible(boolean visible) {
    // Listeners are attached only when the banner is shown; hiding it leaves any earlier listeners
    // in place.
    if (visible) {
      ivClose.setOnClickListener(this::hideBackupBanner);
      tvBackupNow.setOnClickListener(this::showPasswordPopup);
      clBackup.setVisibility(View.VISIBLE);
    } else {
      clBackup.setVisibility(View.GONE);
    }
  }

  /**
   * Puts the wallet under "wallet", the same key onCreate reads back.
   */
  public static void start(Activity activity, EthWallet wallet) {
    Intent intent = new Intent(activity, WalletActivity.class);
    intent.putExtra("wallet", wallet);
    activity.startActivity(intent);
  }

  /**
   * The check means setRefreshing(false) is called only while the spinner is active.
   */
  private void hideRefreshing() {
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  private void updateAssetAmounts(boolean showBalance) {
    if (showBalance) {
      tvTotalAsset.setText(calculateTotalAsset());
      tvCnyAsset.setText(sumCoinValues().toPlainString());
    } else {
      // When showBalance is false, both totals get the same fixed mask whatever the coin data
      // holds.
      tvTotalAsset.setText("************");
      tvCnyAsset.setText("************");
    }
  }

  @Override
  protected void initImmersionBar() {
    ImmersionBar.with(this)
        .titleBar(R.id.vtb_title)
        .statusBarColor(R.color.colorPrimary)
        .init();
  }

  @Override
  protected String getTitleText() {
    return wallet.getName();
  }

  @Override
  public void onCoinsError(String message) {
    hideRefreshing();
    LogUtils.warn(message);
  }

  @Override
  public void onCoinsLoaded(List<Coin> coins) {
    // A null list leaves the current items in place, yet the totals are still recomputed from
    // them.
    dismissPopup();

    hideRefreshing();

    if (coins != null) {
      // Clearing before adding replaces the list, so repeated loads do not duplicate coins, and
      // notifyDataSetChanged redraws it once.
      assetAdapter.getData().clear();
      assetAdapter.addData(coins);
      assetAdapter.notifyDataSetChanged();
    }

    updateAssetAmounts(showBalance);
  }

  @OnClick({R.id.tv_edit,
            R.id.iv_add,
            R.id.tv_transactions})
  void onClick(View view) {
    // Only the three ids in the annotation reach this method; ivClose and tvBackupNow use the
    // listeners set in setBackupBannerVisible.
    switch (view.getId()) {
      case R.id.iv_add:
        CurrencyAddActivity.start(this, wallet, false);
        break;

      case R.id.tv_transactions:
        WalletTransactionsActivity.launch(this, wallet);
        break;

      case R.id.tv_edit:
        EditWalletActivity.start(this, wallet);
        break;

      default:
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The wallet is read before super.onCreate; a missing extra stops the method there.
    wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
    if (wallet == null) {
      return;
    }

    super.onCreate(savedInstanceState);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(CoinChangeEvent event) {
    // Runs on the main thread and repeats all of onPostCreate, including super.onPostCreate, so
    // stored coins are reloaded and balances re-queried.
    onPostCreate();
  }

  /**
   * Calls loadStoredCoins before refreshCoinBalances for the same wallet on every call, including from
   * onMessageEvent.
   */
  @Override
  protected void onPostCreate() {
    super.onPostCreate();

    presenter.loadStoredCoins(wallet);
    presenter.refreshCoinBalances(wallet);
  }

  @Override
  protected void initData() {
    super.initData();

    presenter = new CoinPresenter2(this);
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    // The backup banner shows only for wallets not marked as backed up.
    if (wallet.getIsBackup()) {
      setBackupBannerVisible(false);
    } else {
      setBackupBannerVisible(true);
    }

    mmkv = MMKV.defaultMMKV();

    // Falls back to true when "is_show" has never been stored.
    showBalance = mmkv.decodeBool("is_show", true);
    // These placeholders stay until the first onCoinsLoaded writes real totals.
    tvTotalAsset.setText("~");
    tvCnyAsset.setText("~");

    swipeRefreshLayout.setOnRefreshListener(this::refreshAssets);

    // The adapter starts empty and gets the same showBalance flag, so its items follow the stored
    // preference.
    assetAdapter = new AssetAdapter(R.layout.item_asset, new ArrayList<>(), showBalance);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(assetAdapter);
    recyclerView.addItemDecoration(new RecyclerViewDivider(this, getResources().getDrawable(R.drawable.bg_recycler_divider), RecyclerView.VERTICAL));
    assetAdapter.setOnItemClickListener(this::onAssetItemClick);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wallet;
  }
}
