/*
 * Lists the stored wallets with their asset values and lets the user create, import, open or back
 * up a wallet. The presenter, created in initData, returns results through the WalletListView2
 * callbacks. showWallets replaces the adapter rows, and showAssets sets each row's value from a
 * map keyed by wallet name and then saves the wallet. Both loads start in onPostCreate and again
 * on pull-to-refresh. initListeners must have built the adapter before any result arrives.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.adapter.WalletAdapter;
import com.selverio.wallet.ui.customview.PasswordPopup;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WalletManagerActivity extends BaseActivity implements WalletListView2 {


	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.tv_createWallet)
	TextView tvCreateWallet;
	@BindView(R.id.tv_importWallet)
	TextView tvImportWallet;

	/**
	 * Labels for the import bottom list; the chosen position is passed to onImportTypeChosen,
	 * which acts only on 0 and 1.
	 */
	@BindArray(R.array.import_wallet_type)
	String[] importWalletType;

	private LoadCallback presenter;

	private WalletAdapter walletAdapter;
	private MMKV mmkv;
	/**
	 * Whether balances are displayed; read from MMKV key "is_show" with default true and handed to
	 * the adapter once, when it is built.
	 */
	private boolean showBalance = true;

	@Override
	protected String getTitleText() {
		return getString(R.string.tv_wallet_manager);
	}

	/**
	 * Used by pull-to-refresh. Both requests go out together, and each answer arrives through its
	 * own callback, in no order fixed here.
	 */
	private void loadWallets() {
		presenter.loadWallets();
		presenter.loadWalletAssets();
	}

	/**
	 * Reached only from the password popup's callback in onItemChildClick.
	 */
	private void openBackup(EthWallet wallet) {
		wallet.setCreate(false);
		WalletBackupActivity.start(this, wallet);
	}

	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// The adapter is filled only from showWallets with EthWallet rows, so the cast holds for
		// any row position.
		EthWallet wallet = (EthWallet) adapter.getData().get(position);
		if (view.getId() == R.id.tv_backup) {
			// Backup is behind the password popup, which gets the wallet's stored password;
			// openBackup runs only through its callback.
			new XPopup.Builder(this)
					.enableDrag(false)
					.asCustom(new PasswordPopup(this, wallet.getPassword(), () -> openBackup(wallet)))
					.show();
		} else if (view.getId() == R.id.cardView) {
			WalletActivity.start(this, wallet);
		}
	}

	@OnClick({R.id.tv_createWallet, R.id.tv_importWallet})
	void onClick(View view) {
		if (view.getId() == R.id.tv_createWallet) {
			CreateWalletMnemonicActivity.start(WalletManagerActivity.this);
		} else if (view.getId() == R.id.tv_importWallet) {
			new XPopup.Builder(this)
					.isDestroyOnDismiss(true)
					.asBottomList("", importWalletType, (position, value) -> onImportTypeChosen(position, value))
					.show();
		}
	}

	private void onImportTypeChosen(int position, String value) {
		if (position == 0) {
			// 助记词导入
			MnemonicImportActivity.launch(this);
		} else if (position == 1) {
			// 私钥导入
			PrivateImportActivity.launch(this);
		}
	}


	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, WalletManagerActivity.class));
	}

	/**
	 * Called on both success and error, so a pull-to-refresh spinner stops either way.
	 */
	private void hideRefresh() {
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void showAssetsError(String error) {

	}

	@Override
	public void showWalletsError(String error) {
		hideRefresh();
		showToast(error);
	}

	@Override
	public void showWallets(List<EthWallet> wallets) {
		hideRefresh();
		// A null or empty result returns before clearing, so the rows already shown stay in place.
		if (wallets == null || wallets.isEmpty()) {
			return;
		}
		// Clearing before addData replaces every row instead of appending to the previous load.
		walletAdapter.getData().clear();
		walletAdapter.addData(wallets);
		walletAdapter.notifyDataSetChanged();
	}

	@Override
	public void showAssets(Map<String, BigDecimal> assets) {
		// Assets apply only to rows already in the adapter; with no rows yet, the map is
		// discarded.
		if (assets == null || assets.isEmpty()) {
			return;
		}
		List<EthWallet> wallets = walletAdapter.getData();
		if (wallets == null || wallets.isEmpty()) {
			return;
		}
		for (EthWallet wallet : wallets) {
			// Lookup is by wallet name: a map of {"A": 12.5} sets wallet A's value to "12.5", and
			// any wallet missing from the map gets "0".
			BigDecimal balance = assets.get(wallet.getName());
			if (balance != null) {
				wallet.setCnyValue(balance.toEngineeringString());

			} else {
				wallet.setCnyValue("0");
			}

			// Each wallet, with its new value, is passed to DbOperations.updateWallet before the
			// single redraw below.
			DbOperations.updateWallet(wallet);
		}

		walletAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		presenter.loadWallets();
		presenter.loadWalletAssets();
	}

	@Override
	protected void initData() {
		super.initData();
		presenter = new WalletPresenter(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		mmkv = MMKV.defaultMMKV();
		showBalance = mmkv.decodeBool("is_show", true);
		tvCreateWallet.setText("+ " + getString(R.string.tv_create_wallet));
		tvImportWallet.setText("+ " + getString(R.string.tv_import_wallet));

		swipeRefreshLayout.setOnRefreshListener(() -> loadWallets());

		// Built with an empty list; rows arrive later through showWallets.
		walletAdapter =
				new WalletAdapter(R.layout.item_wallet_manager, new ArrayList<>(), true, showBalance);

		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(walletAdapter);
		// Only tv_backup and cardView inside a row raise onItemChildClick, which tells them apart
		// by id.
		walletAdapter.addChildClickViewIds(R.id.tv_backup, R.id.cardView);
		walletAdapter.setOnItemChildClickListener(this::onItemChildClick);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_manager;
	}
}
