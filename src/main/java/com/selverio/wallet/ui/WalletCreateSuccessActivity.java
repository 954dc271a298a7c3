/*
 * Screen for a wallet passed in the "wallet" intent extra, offering to back it up now or later.
 * Backing up now opens WalletBackupActivity. Backing up later opens a confirm popup whose choice
 * goes to onAddCurrencyResult. initData, initListeners and onPostCreate are BaseActivity hooks,
 * and the presenter created in initData must exist before onPostCreate asks it for the wallet's
 * local coins, which come back in showCoins or showError.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.ui.customview.CommonPopupView;
import com.selverio.wallet.util.LogUtils;

import java.util.List;

public class WalletCreateSuccessActivity extends BaseActivity implements CoinListView {

	@BindView(R.id.tv_backup_later)
	TextView tvBackupLater;
	@BindView(R.id.tv_backup_desc)
	TextView tvBackupDesc;


	/**
	 * Read from the intent in onCreate; every later hook dereferences it without a null check.
	 */
	private EthWallet wallet;

	private CoinListPresenter2 presenter;


	/**
	 * The wallet travels as a Serializable extra under "wallet", the key onCreate reads back.
	 */
	public static void launch(Activity activity, EthWallet wallet) {
		Intent intent = new Intent(activity, WalletCreateSuccessActivity.class);
		intent.putExtra("wallet", wallet);
		activity.startActivity(intent);
	}

	/**
	 * Only a choice of 0, "back up later", opens currency adding for this wallet. Any other value
	 * does nothing here.
	 */
	private void onAddCurrencyResult(int cho) {
		if (cho == 0) {
			CurrencyAddActivity.start(this, wallet, true);
		}
	}

	/**
	 * The empty body swallows the back key, keeping the user on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@OnClick({R.id.tv_backup_now, R.id.tv_backup_later})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_backup_now:
				WalletBackupActivity.start(this, wallet);
				break;
			case R.id.tv_backup_later:
				// This popup cannot be dismissed by the back key or an outside tap; its choice
				// callback forwards the chosen index to onAddCurrencyResult.
				new XPopup.Builder(this)
						.dismissOnBackPressed(false)
						.dismissOnTouchOutside(false)
						.asCustom(new CommonPopupView(this,
								getString(R.string.tv_backup_title),
								getString(R.string.tv_backup_message),
								getString(R.string.tv_backup_later),
								getString(R.string.tv_backup_now),
								getResources().getColor(R.color.white),
								getResources().getColor(R.color.btn_2),
								(cho) -> onAddCurrencyResult(cho)))
						.show();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
		if (wallet == null) {
			return;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void showError(String error) {
		LogUtils.logError(error);
	}

	@Override
	public void showCoins(List<Coin> coins) {
		// Null or empty lists are ignored. Symbols are joined with ", " after the first, so
		// symbols A, B, C build "A, B, C".
		if (coins == null || coins.isEmpty()) {
			return;
		}
		String coinsSymbol = "";
		for (Coin coin : coins) {
			if (TextUtils.isEmpty(coinsSymbol)) {
				coinsSymbol += coin.getSymbol();
			} else {
				coinsSymbol += ", " + coin.getSymbol();
			}
		}
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// presenter must already have been created by initData, or this call throws.
		presenter.loadLocalCoins(wallet);
	}

	@Override
	protected void initData() {
		super.initData();
		presenter = new CoinListPresenter2(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// Only a wallet whose isCreate is true offers the back-up-later option; otherwise the view
		// is removed from the layout with GONE.
		if (wallet.isCreate()) {
			tvBackupLater.setVisibility(View.VISIBLE);
		} else {
			tvBackupLater.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_create_success;
	}


}
