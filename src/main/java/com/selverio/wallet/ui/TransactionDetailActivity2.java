/*
 * Shows a transfer described by a notification message, filling the views only after three chained
 * chain queries. onPostCreate() posts a loading popup and asks for the latest block on the
 * message's chain. showBlockNumber() stores it and requests the transaction by hash.
 * showTransaction() keeps it in chainTx and requests the receipt. showTransactionReceipt() closes
 * the popup and hands both to buildTransaction(), which merges message and chain data into a
 * Transaction for bindTransactionView() to render. A block-number or transaction error closes the
 * popup and ends the chain.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Message;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.util.DecimalFormatter;
import com.selverio.wallet.util.WalletUtils;
import com.selverio.wallet.util.LogUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.utils.Convert;

/**
 * 转账详情
 *
 */
public class TransactionDetailActivity2 extends BaseActivity implements EthQueryView {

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
   * Read from the intent. Its data supplies the hash, chain type, parties, amount, token metadata
   * and direction used throughout.
   */
  private Message message;

  private EthQueryCallback presenter;

  private BigInteger latestBlockNumber;
  /**
   * Holds the chain transaction between showTransaction() and showTransactionReceipt(), so the
   * receipt can be combined with it.
   */
  private org.web3j.protocol.core.methods.response.Transaction chainTx;

  public static void start(Activity context, Message message) {
    Intent intent = new Intent(context, TransactionDetailActivity2.class);
    intent.putExtra("message", message);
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
    // Read before super.onCreate(), so the message is set for any setup the base class triggers.
    // onPostCreate() and every callback dereference it.
    message = (Message) getIntent().getSerializableExtra("message");
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    super.initData();
    presenter = new EthQueryPresenter(this);
  }

  /**
   * Views are not filled at creation. bindTransactionView() fills them once the receipt arrives,
   * and until then the layout's defaults show.
   */
  @Override
  protected void initListeners() {
    super.initListeners();
  }

  private void bindTransactionView(Transaction transaction,Message message) {
    // The base initListeners() runs here on each render, because the override above adds nothing.
    super.initListeners();
    String sign;
    // Direction comes from trade_type: only "receive", ignoring case, is incoming ("+"). Any other
    // value, including null, is outgoing ("-"). Status follows the same order as elsewhere:
    // failure first, then 6 or more confirmations as success, else pending.
    if ("receive".equalsIgnoreCase(message.data.trade_type)) {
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
    } else {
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
    }
    String amount = DecimalFormatter.formatAmount(new BigDecimal(transaction.getValue()), transaction.getTokenDecimal(), transaction.getTokenShowDecimal());
    tvNum.setText(amount.equals("0") ? (amount + " " + transaction.getTokenSymbol()) : (sign + amount + " " + transaction.getTokenSymbol()));
    // The full hash and addresses are shown, not shortened.
    tvTxid.setText(transaction.getHash());
    tvTransferAddress.setText(transaction.getFrom());
    tvReceiveAddress.setText(transaction.getTo());
    tvGasLimit.setText(transaction.getGas().toString());
    tvGasUsed.setText(transaction.getGasUsed() == null ? "0" : transaction.getGasUsed().toString());
    tvGasPrice.setText(Convert.fromWei(new BigDecimal(transaction.getGasPrice().longValue()), Convert.Unit.GWEI).toPlainString());
    // Fee equals gas price times gas used, converted to ether. While no receipt exists, gas used
    // is null and the fee shows a bare "0".
    tvMinerFree.setText(transaction.getGasUsed() == null ? "0" : Convert.fromWei(new BigDecimal(transaction.getGasPrice().longValue()).multiply(new BigDecimal(transaction.getGasUsed().longValue())), Convert.Unit.ETHER).toPlainString() + " " + WalletUtils.nativeSymbol(transaction.getNetName()));
    tvNo.setText("" + transaction.getNonce());
    tvConfirm.setText(transaction.getConfirmations()==null?"0"+"":transaction.getConfirmations().toString());

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // create_time is passed to Date unchanged, so it is treated as milliseconds since the epoch.
    tvTime.setText(sdf.format(new Date(transaction.getTimeStamp())));
    final String url = WalletUtils.explorerTxUrl(transaction.getNetName()) + transaction.getHash();
    Bitmap bitmap = CodeUtils.createImage(url, 350, 350, null);
    ivQr.setImageBitmap(bitmap);

    String scanStr = String.format(getString(R.string.tv_move_hint),
            WalletUtils.explorerHost(transaction.getNetName()));
    SpannableString spannableString = new SpannableString(scanStr);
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


  @Override
  public void showTransactionError(String message) {
    // Every result callback dismisses the popup that showLoadingPopup() opened.
    dismissPopup();
    showToast(message);
    LogUtils.logError(message);
  }

  /**
   * When chainTx is null the popup is already closed, so the screen stays without transaction
   * data. A null raw block number means the transaction is not yet mined: block number and index
   * are skipped, and confirmations are 0, which shows pending. A mined transaction at block 500
   * with latest block 510 gets 10.
   */
  public void buildTransaction(org.web3j.protocol.core.methods.response.Transaction chainTx, TransactionReceipt receipt) {
    if (chainTx == null) {
      return;
    }
    Transaction transaction = new Transaction();
    if (chainTx.getBlockNumberRaw() != null) {
      transaction.setBlockNumber(chainTx.getBlockNumber().longValue());
    }
    // Hash, parties, amount, token metadata and time come from the message. Block, nonce and gas
    // data come from chainTx, gas used and failure from its receipt, which is null while pending.
    transaction.setTimeStamp(message.data.create_time);
    transaction.setHash(message.data.tx_hash);
    transaction.setNonce(chainTx.getNonce().intValue());
    transaction.setBlockHash(chainTx.getBlockHash());
    if (chainTx.getTransactionIndexRaw() != null) {
      transaction.setTransactionIndex(chainTx.getTransactionIndex().intValue());
    }
    transaction.setFrom(message.data.from_addr);
    transaction.setTo(message.data.to_addr);
    transaction.setValue(message.data.amount);
    transaction.setGas(chainTx.getGas().longValue());
    transaction.setGasPrice(chainTx.getGasPrice().longValue());
    transaction.setGasUsed(receipt == null ? null : receipt.getGasUsed().longValue());
    transaction.setContractAddress(message.data.contract);
    transaction.setTokenSymbol(message.data.symbol);
    transaction.setTokenDecimal(message.data.decimals);
    // The token's decimals serve for both parsing the amount and displaying it.
    transaction.setTokenShowDecimal(message.data.decimals);
    // wallet_name labels the receiving side for "receive" and the sending side for anything else.
    if ("receive".equalsIgnoreCase(message.data.trade_type)) {
      transaction.setToName(message.data.wallet_name);
    } else {
      transaction.setFromName(message.data.wallet_name);
    }
    // An empty or null contract marks the native coin (isMain 1). A contract address marks a token
    // (isMain 0).
    if (TextUtils.isEmpty(message.data.contract)) {
      transaction.setIsMain(1);
    } else {
      transaction.setIsMain(0);
    }
    // chain_type 0 maps to Ethereum and any other value to QKI. The network name then picks the
    // native symbol and explorer URL.
    if (message.data.chain_type==0){
      transaction.setNetName(AppConstants.NetworkType.ETHEREUM.getName());
    }else {
      transaction.setNetName(AppConstants.NetworkType.QKI.getName());
    }
    // Confirmations = latest block − chainTx block, defaulting to 6, the success threshold, when
    // the latest block is unknown.
    transaction.setConfirmations(chainTx.getBlockNumberRaw() == null ? 0 : (latestBlockNumber != null ? latestBlockNumber.subtract(chainTx.getBlockNumber()).longValue() : 6));
    // A pending transaction (no receipt) or a receipt with OK status counts as not failed. Only a
    // receipt with a failed status sets isError to 1.
    transaction.setIsError(receipt == null || receipt.isStatusOK() ? 0 : 1);
    bindTransactionView(transaction, message);
  }

  @Override
  public void showTransaction(org.web3j.protocol.core.methods.response.Transaction transaction) {
    chainTx = transaction;
    // The receipt is requested on the same chain_type. This happens even if the transaction came
    // back null, and buildTransaction() then returns early.
    presenter.loadTransactionReceipt(message.data.tx_hash, message.data.chain_type);
  }

  @Override
  public void showTransactionReceipt(TransactionReceipt receipt) {
    // The popup closes before building, so it goes away even when nothing is rendered.
    dismissPopup();
    buildTransaction(chainTx, receipt);
  }

  @Override
  public void showBlockNumberError(String message) {
    // No further request is made after this error, so the views keep their layout defaults.
    dismissPopup();
    LogUtils.logError(message);
  }

  @Override
  public void showBlockNumber(BigInteger blockNumber) {
    latestBlockNumber = blockNumber;
    presenter.loadTransaction(message.data.tx_hash,message.data.chain_type);
  }

  private void showLoadingPopup(){
    showPopup();
  }

  @Override
  protected void onPostCreate() {
    super.onPostCreate();
    // Posting to the view's queue defers the popup until after this method returns and the window
    // is attached. loadBlockNumber() needs the presenter created in initData().
    ivStatus.post(this::showLoadingPopup);
    presenter.loadBlockNumber(message.data.chain_type);
  }
}
