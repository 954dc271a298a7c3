/*
 * Startup screen that waits for a countdown from a CoinListPresenter and then decides where to go.
 * initData() creates the presenter. onPostCreate() captures the launch URI, requests supported
 * coins and starts the countdown, and the countdown's end runs navigateNext(). With no stored
 * wallet the user goes to wallet creation. With wallets the user goes to the main screen, or, for
 * a "wc:" link, to the WalletConnect screen or to the main screen carrying the link.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.walletconnect.WCSession;

import java.util.List;

/**
 * Startup screen. Once onCountdownFinished() is called, it routes either to wallet creation or to the
 * main screen.
 */
public class SplashActivity extends BaseActivity implements MessageView {

  private ProgressCallback presenter;
  private String dataString;
  private String wcCode;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_start_1;
  }


  /**
   * 处理跳转
   */
  private void navigateNext() {
    List<EthWallet> lst = DbOperations.loadAllEthWallets();
    if (lst != null && !lst.isEmpty()) {
      if (dataString != null && dataString.startsWith("wc:")){
        wcCode = "wcintent:" + dataString;
        WCSession session = WCSession.Companion.from(dataString);
        // A link that does not parse into a session sends the prefixed code to the WalletConnect
        // screen, reordered to the front if it already exists. A parsed link instead restarts the
        // task at the main screen with the code under "ws_data".
        if(session == null){
          Intent intent = new Intent(this, WalletConnectActivity.class);
          intent.putExtra("wcCode", wcCode);
          intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          startActivityIfNeeded(intent, 0);
          setResult(Activity.RESULT_OK);
        }else {
          Intent intent = new Intent(this, MainActivity.class);
          if (wcCode != null) intent.putExtra("ws_data", wcCode);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);
        }
        finish();
        return;
      }

      LogUtils.log("start MainActivity");
      MainActivity.start(this);
      finish();
    } else {
      WalletStartActivity.launch(this);
    }
  }

  @Override
  public void showCountdown(Long secondsLeft) {
    LogUtils.log("倒计时 = " + secondsLeft);
  }

  @Override
  public void onCountdownFinished() {
    navigateNext();
  }

  @Override
  protected void onPostCreate() {
    super.onPostCreate();
    // The URI is read before the countdown starts, so navigateNext() can see it when the countdown
    // ends. It is null when the activity was not opened from a link, and the "wc:" branch is then
    // skipped.
    dataString = getIntent().getDataString();
    presenter.loadSupportedCoins(1);
    presenter.startCountdown();
  }

  @Override
  protected void initData() {
    super.initData();
    presenter = new CoinListPresenter(this);
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    getWindow().setStatusBarColor(getResources().getColor(R.color.bg_7FC1FF));
  }
}
