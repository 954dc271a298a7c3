/*
 * Shows a pending transfer for confirmation and sends it once the wallet password popup calls
 * back. onCreate reads the transaction, wallet and coin extras before calling super.onCreate, and
 * initListeners fills the labels from them. A tap on tv_complete opens a PasswordPopup whose
 * callback is sendTransaction, which hands the transfer to the presenter. The presenter answers
 * through the TransactionView callbacks: showSent opens SendStatusActivity, showError shows a
 * toast; both finish this screen with RESULT_OK.
 */
package com.selverio.wallet.ui;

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
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.ui.customview.PasswordPopup;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.KeyboardUtil;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.util.WalletUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.web3j.utils.Convert;

/**
 * Confirm transaction details.
 */
public class SendConfirmActivity extends BaseActivity implements TransactionView {

  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_value)
  TextView tvValue;
  @BindView(R.id.tv_wallet_name)
  TextView tvWalletName;
  @BindView(R.id.tv_wallet_address)
  TextView tvWalletAddress;
  @BindView(R.id.tv_receive_name)
  TextView tvReceiveName;
  @BindView(R.id.tv_receive_address)
  TextView tvReceiveAddress;
  @BindView(R.id.tv_miner_free)
  TextView tvMinerFree;
  @BindView(R.id.tv_complete)
  TextView tvComplete;


  /**
   * Read from the intent in onCreate; the labels, the fiat lookup and the send call all use it
   * without a null check, so callers must pass it.
   */
  private Transaction transaction;

  private EthWallet wallet;

  /**
   * Used only to match a price entry by contract address in updateFiatValue.
   */
  private Coin coin;

  /**
   * Created in initData; its send methods report back to showSent or showError on this activity.
   */
  private TransactionSender presenter;

  @Override
  protected String getTitleText() {
    return getString(R.string.trade_title);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_send_confirm;
  }


  /**
   * Runs as the callback handed to PasswordPopup in onClick, not from a direct tap.
   */
  private void sendTransaction() {
    KeyboardUtil.toggleKeyboard(this);
    showLoading();
    // Only the value 1 goes through sendEth; any other value, including 0, goes through sendErc20.
    if (transaction.getIsMain() == 1) {
      presenter.sendEth(wallet, transaction);
    } else {
      presenter.sendErc20(wallet, transaction);
    }
  }

  @Override
  public void showError(String error) {
    // The presenter's message is only logged; the user sees the generic send_error text.
    dismissPopup();
    showToast(getString(R.string.send_error));
    setResult(RESULT_OK);
    LogUtils.error(error);
    finish();
  }

  @Override
  public void showSent(Transaction tx) {
    // The status screen gets the transaction the presenter returned, and finishing here keeps Back
    // from reopening the confirmation.
    LogUtils.info("txHash = " + tx.getHash());
    dismissPopup();
    SendStatusActivity.start(this, wallet, tx);
    setResult(RESULT_OK);
    finish();
  }

  @OnClick(R.id.tv_complete)
  void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.tv_complete:
        // Drag is disabled on the popup, which receives the stored wallet password and
        // sendTransaction as its callback.
        new XPopup.Builder(SendConfirmActivity.this)
                .enableDrag(false)
                .asCustom(new PasswordPopup(SendConfirmActivity.this, wallet.getPassword(), this::sendTransaction))
                .show();
        break;
      default:
    }
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The extras are read before super.onCreate so the fields are already set when the base
    // class's setup runs.
    transaction = (Transaction) getIntent().getSerializableExtra("transaction");
    wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
    coin = (Coin) getIntent().getSerializableExtra("coin");
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    super.initData();
    presenter = new TransactionPresenter2(this);
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    tvNum.setText(AmountFormatter2.toDecimalAmount(this.transaction.getValue(), this.transaction.getTokenDecimal()) + " " + this.transaction.getTokenSymbol());
    // A placeholder fiat value; updateFiatValue replaces it only when a matching price is found.
    tvValue.setText("≈ ¥ 0");
    tvWalletName.setText(this.transaction.getFromName());
    tvWalletAddress.setText(this.transaction.getFrom());
    // The receiver name row is hidden when no name is known for the to-address.
    if (TextUtils.isEmpty(this.transaction.getToName())) {
      tvReceiveName.setVisibility(View.GONE);
    } else {
      tvReceiveName.setVisibility(View.VISIBLE);
      tvReceiveName.setText(this.transaction.getToName());
    }
    tvReceiveAddress.setText(this.transaction.getTo());

    // The fee is gas times gas price, e.g. 21000 × 20000000000 = 420000000000000, passed to fromWei
    // with the ETHER unit. stripTrailingZeros with toPlainString prints it without an exponent,
    // and the native symbol follows with no space.
    tvMinerFree.setText(Convert.fromWei(new BigDecimal(this.transaction.getGas().longValue())
            .multiply(new BigDecimal(this.transaction.getGasPrice().longValue())), Convert.Unit.ETHER).stripTrailingZeros().toPlainString()  + WalletUtils.nativeSymbol(this.transaction.getNetName()));

    updateFiatValue();
  }

  /**
   * Finds a price whose name matches the token name and whose contract matches the coin's
   * contract, both case-insensitively, and shows amount times price times getCnyRate.
   */
  private void updateFiatValue() {
    List<Price> prices = MainActivity.getPrices();

    // With no price list the placeholder text stays.
    if (prices == null || prices.isEmpty()) {
      return;
    }
    // The loop does not stop at a match, so when several entries match, the last one sets the
    // text.
    for (int i = 0; i < prices.size(); i++) {
      Price price = prices.get(i);
      if (price.getName().equalsIgnoreCase(transaction.getTokenName())
              && coin.getContract().equalsIgnoreCase(price.getContract())) {
        BigDecimal balanceDec = AmountFormatter2.toDecimalAmount(transaction.getValue(), transaction.getTokenDecimal());
        BigDecimal fiatPriceDec = new BigDecimal(price.getPrice()).multiply(new BigDecimal(price.getCnyRate()));

        // E.g. amount 2.5, price 3 and rate 7 give 52.5; setScale(2, DOWN) makes 52.50, which
        // stripTrailingZeros prints as 52.5, while 1.239 would become 1.23.
        String fiatValue = balanceDec.multiply(fiatPriceDec).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();

        tvValue.setText("≈ ¥" + fiatValue);
      }

    }
  }

}
