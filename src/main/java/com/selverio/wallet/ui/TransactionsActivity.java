/*
 * Shows one coin's balance, icon and wallet address above a paged list of its transactions, and
 * lets the user copy the address, send, receive or open a transaction's details. The wallet and
 * coin arrive as intent extras. initData creates the presenter, initListeners fills the header and
 * builds the adapter, and onPostCreate requests the first page. The presenter answers through
 * showTransactions or showError, which drive the adapter's load-more state and the state layout.
 * Each load-more request reuses loadTransactions with the current page.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.ui.adapter.TransactionAdapter;
import com.selverio.wallet.ui.customview.CircleImageView;
import com.selverio.wallet.ui.customview.RecyclerViewDivider;
import com.selverio.wallet.ui.customview.statelayout.StateLayout;
import com.selverio.wallet.util.ClipboardUtils;
import com.selverio.wallet.util.DecimalFormatter;
import com.selverio.wallet.util.GlideImageLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransactionsActivity extends BaseActivity implements TransactionListView {
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_asset)
    TextView tvAsset;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private EthWallet wallet;
    private Coin coin;
    private TransactionPresenter presenter;
    private TransactionAdapter adapter;
    /**
     * The next page to request. It starts at 1 and only showTransactions advances it, so a failed
     * load retries the same page.
     */
    private int page = 1;
    /**
     * Whether balances are shown unmasked. It is read from the stored preference and passed on to
     * the adapter.
     */
    private boolean balanceVisible = true;
    private MMKV mmkv;

    /**
     * Both objects go into the intent under the keys that onCreate reads back, so those keys must
     * match.
     */
    public static void start(Activity activity, EthWallet wallet, Coin coin) {
        Intent intent = new Intent(activity, TransactionsActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("wallet", wallet);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transactions;
    }

    @Override
    protected String getTitleText() {
        // Depends on coin having been read in onCreate.
        return coin.getSymbol();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so coin and wallet are set before any
        // base-class setup that super.onCreate starts.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        coin = (Coin) getIntent().getSerializableExtra("coin");
        if (wallet == null || coin == null) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new TransactionPresenter(this);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();

        loadTransactions();
    }

    /**
     * Picks the request from two properties of the coin. A getIsMain value of 1 selects the
     * native-coin loaders, which take the network name; any other value selects the token loaders,
     * which take the contract address. The network name is matched against the four known networks
     * ignoring case. For example, a token whose network name equals BSC's name calls
     * loadBscTokenTransactions with the wallet address, the contract and the current page. A name
     * that matches none of the four sends no request, so neither callback follows.
     */
    public void loadTransactions() {
        if (coin.getIsMain() == 1) {
            if (coin.getNetwork().getName().equalsIgnoreCase(AppConstants.NetworkType.ETHEREUM.getName())) {
                presenter.loadEthTransactions(
                        wallet.getAddress(),
                        coin.getNetwork().getName(),
                        page);
            } else if (coin.getNetwork().getName().equalsIgnoreCase(AppConstants.NetworkType.QKI.getName())) {
                presenter.loadQkiTransactions(
                        wallet.getAddress(),
                        coin.getNetwork().getName(),
                        page);
            } else if (coin.getNetwork().getName().equalsIgnoreCase(AppConstants.NetworkType.HECO.getName())) {
                presenter.loadHtTransactions(
                        wallet.getAddress(),
                        coin.getNetwork().getName(),
                        page);
            } else if (coin.getNetwork().getName().equalsIgnoreCase(AppConstants.NetworkType.BSC.getName())) {
                presenter.loadBscTransactions(
                        wallet.getAddress(),
                        coin.getNetwork().getName(),
                        page);
            }
        } else {
            if (coin.getNetwork().getName().equalsIgnoreCase(AppConstants.NetworkType.ETHEREUM.getName())) {
                presenter.loadEthTokenTransactions(
                        wallet.getAddress(),
                        coin.getContract(),
                        page);
            } else if (coin.getNetwork().getName().equalsIgnoreCase(AppConstants.NetworkType.QKI.getName())) {
                presenter.loadQkiTokenTransactions(
                        wallet.getAddress(),
                        coin.getContract(),
                        page);
            } else if (coin.getNetwork().getName().equalsIgnoreCase(AppConstants.NetworkType.HECO.getName())) {
                presenter.loadHecoTokenTransactions(
                        wallet.getAddress(),
                        coin.getContract(),
                        page);
            } else if (coin.getNetwork().getName().equalsIgnoreCase(AppConstants.NetworkType.BSC.getName())) {
                presenter.loadBscTokenTransactions(
                        wallet.getAddress(),
                        coin.getContract(),
                        page);
            }
        }
    }

    @Override
    public void showTransactions(List<Transaction> list) {
        // Incremented on every response, empty or not. After the first page arrives, page is 2, so
        // the next load-more asks for page 2.
        page++;
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // A non-empty page is appended and scrolling may ask for more. A null or empty page calls
        // loadMoreEnd, which stops further automatic loading.
        if (list != null && !list.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreComplete();
            adapter.addData(list);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        // The screen state depends on everything loaded so far, not on this page alone. An empty
        // later page still shows content if earlier pages had rows.
        List<Transaction> loadedList = adapter.getData();
        if (loadedList != null && !loadedList.isEmpty()) {
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        mmkv = MMKV.defaultMMKV();

        // Defaults to true when the key has never been written.
        balanceVisible = mmkv.decodeBool("is_show", true);
        if (balanceVisible) {
            // The raw balance string is parsed as a BigDecimal and formatted with the coin's
            // decimals and display decimals. A non-numeric string makes the BigDecimal constructor
            // throw NumberFormatException.
            tvAsset.setText(DecimalFormatter.formatAmount(
                    new BigDecimal(coin.getBalance()),
                    coin.getDecimals(),
                    coin.getShowDecimals()));
        } else {
            tvAsset.setText("************");
        }

        GlideImageLoader.load(ivLogo, coin.getIcon());
        tvAddress.setText(wallet.getAddress());
        tvCurrency.setText(coin.getSymbol());

        // The loading state stays until the first callback switches to content, empty or error.
        stateLayout.showLoading();
        // The adapter starts empty and showTransactions appends pages to it. Both presenter
        // callbacks use it, so it must exist before either one arrives.
        adapter = new TransactionAdapter(
                R.layout.item_transaction,
                new ArrayList<Transaction>(),
                wallet,
                balanceVisible);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new RecyclerViewDivider(
                        this,
                        getResources().getDrawable(R.drawable.bg_deep_line),
                        RecyclerView.VERTICAL));
        // Reaching the end of the list calls loadMore, which repeats loadTransactions with the
        // page already advanced.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, a first page too short to fill the list does not trigger another request
        // on its own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void showError(String error) {
        // Marks the load-more attempt as failed without touching page, so the next attempt
        // requests the same page.
        adapter.getLoadMoreModule().loadMoreFail();
        List<Transaction> loadedList = adapter.getData();
        // An error after some pages have loaded keeps the list visible; the error view appears
        // only when nothing has loaded.
        if (loadedList != null && !loadedList.isEmpty()) {
            stateLayout.showContent();
        } else {
            stateLayout.showError();
        }
    }

    private void loadMore() {
        loadTransactions();
    }

    @OnClick(
            {
                    R.id.tv_address,
                    R.id.tv_receive,
                    R.id.tv_send
            })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                ClipboardUtils.copy(
                        this,
                        wallet.getAddress());
                showToast(getString(R.string.text_copied_to_clipboard));
                break;
            case R.id.tv_send:
                SendActivity.start(this, wallet, coin, null, true);
                break;
            case R.id.tv_receive:
                ReceiveActivity.start(this, wallet, coin, true);
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter given to the listener, which holds the same list this
        // screen appends to. A null entry opens nothing.
        Transaction transaction = (Transaction) adapter.getData().get(position);
        if (transaction != null) {
            TransactionDetailActivity.start(this, wallet, transaction);
        }
    }

}
