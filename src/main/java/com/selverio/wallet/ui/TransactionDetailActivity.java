/*
 * Shows one transfer's details for a wallet, then refreshes its confirmation count from the chain.
 * The wallet and transaction arrive as serialized intent extras, and initListeners() fills every
 * view from the transaction field. initData() asks the presenter for the latest block number.
 * showBlockNumber() stores it and requests the transaction by hash. showTransaction() passes the
 * result to buildTransaction(), which copies the computed confirmations into the field and calls
 * initListeners() again to redraw.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.zxing.client.android.CodeUtils;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.util.DecimalFormatter;
import com.selverio.wallet.util.WalletUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.web3j.utils.Convert;

/**
 * 转账详情
 *
 */
public class TransactionDetailActivity extends BaseActivity implements EthQueryView {

  @BindView(R.id.iv_status)
  ImageView ivStatus;
  @BindView(R.id.iv_qr)
  ImageView ivQr;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_txid)
  TextView tvTxid;
  @BindView(R.id.tv_transfer_address)
  TextView tvTransferAddress;
  @BindView(R.id.tv_receive_address)
  TextView tvReceiveAddress;
  @BindView(R.id.tv_gas_limit)
  TextView tvGasLimit;
  @BindView(R.id.tv_gas_used)
  TextView tvGasUsed;
  @BindView(R.id.tv_gas_price)
  TextView tvGasPrice;
  @BindView(R.id.tv_miner_free)
  TextView tvMinerFree;
  @BindView(R.id.tv_no)
  TextView tvNo;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_scan)
  TextView tvScan;

  /**
   * Its address is compared with the transaction's sender to decide whether the transfer shows as
   * outgoing or incoming.
   */
  private EthWallet wallet;

  private Transaction transaction;

  private EthQueryCallback presenter;

  /**
   * Set by showBlockNumber(). It stays null if that callback never arrives.
   */
  private BigInteger latestBlockNumber;

  public static void start(Activity context, EthWallet wallet, Transaction transaction) {
    Intent intent = new Intent(context, TransactionDetailActivity.class);
    intent.putExtra("transaction", transaction);
    intent.putExtra("wallet", wallet);
    context.startActivity(intent);
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.tv_txid_title);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_transaction_detail;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Both extras are read before super.onCreate(), so the fields are already set if the base
    // setup reaches initData() or initListeners(). A missing extra leaves a field null, and those
    // methods then throw on the first dereference.
    wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
    transaction = (Transaction) getIntent().getSerializableExtra("transaction");
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    super.initData();
    presenter = new EthQueryPresenter(this);
    // The block number is fetched first. showBlockNumber() then requests the transaction by hash,
    // so the latest block is known when confirmations are computed. Both ask the transaction's
    // own network.
    presenter.loadBlockNumber(WalletUtils.networkIndex(transaction.getNetName()));
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    String sign;
    // The transfer is outgoing ("-") when the wallet address equals the sender, ignoring case, and
    // incoming ("+") otherwise. Status checks run in order: isError 1 means failed whatever the
    // confirmations, then 6 or more confirmations means success, with null counted as 0, else
    // pending. For example, 3 confirmations with no error shows pending.
    if (wallet.getAddress().equalsIgnoreCase(transaction.getFrom())) {
      sign = "-";
      if (transaction.getIsError() == 1) {
        ivStatus.setImageResource(R.drawable.ic_transfer_unsuccess);
        tvStatus.setText(R.string.tv_overcome);
      } else if ((transaction.getConfirmations() == null ? 0 : transaction.getConfirmations()) >= 6) {
        ivStatus.setImageResource(R.drawable.ic_transfer_success);
        tvStatus.setText(R.string.tv_transfer_success);
      } else {
        ivStatus.setImageResource(R.drawable.ic_transfer_pending);
        tvStatus.setText(R.string.tv_transfer_pending);
      }
    } else {
      sign = "+";
      if (transaction.getIsError() == 1) {
        ivStatus.setImageResource(R.drawable.ic_transfer_unsuccess);
        tvStatus.setText(R.string.tv_receive_overcome);
      } else if ((transaction.getConfirmations() == null ? 0 : transaction.getConfirmations()) >= 6) {
        ivStatus.setImageResource(R.drawable.ic_transfer_success);
        tvStatus.setText(R.string.tv_receive_success);
      } else {
        ivStatus.setImageResource(R.drawable.ic_transfer_pending);
        tvStatus.setText(R.string.tv_transfer_pending);
      }
    }
    String amount = DecimalFormatter.formatAmount(new BigDecimal(transaction.getValue()), transaction.getTokenDecimal(), transaction.getTokenShowDecimal());
    // A formatted amount of exactly "0" is shown without a sign.
    tvNum.setText(amount.equals("0") ? (amount + " " + transaction.getTokenSymbol()) : (sign + amount + " " + transaction.getTokenSymbol()));
    // A 66-character hash ("0x" plus 64 hex digits) shows its first 12 and last 12 characters
    // around an ellipsis. The 42-character addresses below use 0–12 and 30–42 the same way.
    // Shorter strings throw StringIndexOutOfBoundsException.
    tvTxid.setText(transaction.getHash().substring(0, 12) + "…" + transaction.getHash().substring(54, 66));
    tvTransferAddress.setText(transaction.getFrom().substring(0, 12) + "…" + transaction.getFrom().substring(30, 42));
    tvReceiveAddress.setText(transaction.getTo().substring(0, 12) + "…" + transaction.getTo().substring(30, 42));
    tvGasLimit.setText(transaction.getGas().toString());
    tvGasUsed.setText(transaction.getGasUsed() == null ? "0" : transaction.getGasUsed().toString());
    // Gas price is held in wei and shown in gwei: 20,000,000,000 wei gives "20".
    tvGasPrice.setText(Convert.fromWei(new BigDecimal(transaction.getGasPrice().longValue()), Convert.Unit.GWEI).toPlainString());
    // Fee equals gas price times gas used in wei, shown in ether with the network's native symbol.
    // For example, 20 gwei × 21,000 gives 420,000,000,000,000 wei, or "0.00042". With no gas used
    // the text is a bare "0" with no symbol.
    tvMinerFree.setText(transaction.getGasUsed() == null ? "0" : Convert.fromWei(new BigDecimal(transaction.getGasPrice().longValue()).multiply(new BigDecimal(transaction.getGasUsed().longValue())), Convert.Unit.ETHER).toPlainString() + " " + WalletUtils.nativeSymbol(transaction.getNetName()));
    tvNo.setText("" + transaction.getNonce());
    tvConfirm.setText(transaction.getConfirmations()==null?"0"+"":transaction.getConfirmations().toString());

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // The stored timestamp is in seconds. It is multiplied by 1000 because Date takes
    // milliseconds.
    tvTime.setText(sdf.format(new Date(transaction.getTimeStamp() * 1000)));
    final String url = WalletUtils.explorerTxUrl(transaction.getNetName()) + transaction.getHash();
    // The QR code encodes the explorer URL for this hash as a 350 × 350 bitmap.
    Bitmap bitmap = CodeUtils.createImage(url, 350, 350, null);
    ivQr.setImageBitmap(bitmap);

    String scanStr = String.format(getString(R.string.tv_move_hint),
            WalletUtils.explorerHost(transaction.getNetName()));
    SpannableString spannableString = new SpannableString(scanStr);
    // The span covers the whole hint text, so a tap anywhere on it opens the explorer URL through
    // ACTION_VIEW. The span only receives taps because LinkMovementMethod is set below.
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View arg0) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      }
    }, 0, scanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvScan.setMovementMethod(new LinkMovementMethod());
    tvScan.setText(spannableString);
  }


  /**
   * Errors and receipts are not acted on here. The screen keeps the values it was opened with.
   */
  @Override
  public void showTransactionError(String message) {
  }

  /**
   * A null result returns without changing the screen. The local Transaction shadows the field,
   * and only its confirmations reach the field. For example, a latest block of 1,000,010 and a
   * transaction block of 1,000,000 give 10 confirmations, shown as success.
   */
  public void buildTransaction(org.web3j.protocol.core.methods.response.Transaction chainTx) {
    if (chainTx == null) {
      return;
    }
    Transaction transaction = new Transaction();
    transaction.setBlockNumber(chainTx.getBlockNumber().longValue());
    transaction.setNonce(chainTx.getNonce().intValue());
    transaction.setBlockHash(chainTx.getBlockHash());
    transaction.setTransactionIndex(chainTx.getTransactionIndex().intValue());
    transaction.setGas(chainTx.getGas().longValue());
    transaction.setGasPrice(chainTx.getGasPrice().longValue());
    transaction.setGasUsed(chainTx.getGas().longValue());
    // Confirmations = latest block − chainTx block. Without a known latest block it defaults to 6,
    // which is exactly the success threshold.
    transaction.setConfirmations(latestBlockNumber != null ? latestBlockNumber.subtract(chainTx.getBlockNumber()).longValue() : 6);
    transaction.setIsError(0);
    // The node's count replaces the one the screen opened with, and the fields are shown again.
    this.transaction.setConfirmations(transaction.getConfirmations());
    // This redraws every view from the field, including a new QR bitmap and span, and runs the
    // base initListeners() again.
    initListeners();
  }

  @Override
  public void showTransaction(org.web3j.protocol.core.methods.response.Transaction transaction) {
    buildTransaction(transaction);

  }

  @Override
  public void showBlockNumberError(String message) {

  }

  @Override
  public void showTransactionReceipt(org.web3j.protocol.core.methods.response.TransactionReceipt receipt) {
  }

  @Override
  public void showBlockNumber(BigInteger blockNumber) {
    // Stored before loadTransaction() so confirmations can be computed from it when the
    // transaction arrives.
    latestBlockNumber = blockNumber;
    presenter.loadTransaction(transaction.getHash(), WalletUtils.networkIndex(transaction.getNetName()));
  }
}
