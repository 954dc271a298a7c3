/*
 * Shows the outcome of a sent transaction that start() passes in as serializable extras.
 * initListeners chooses the failure or success look from getIsError(): success draws the hash as a
 * 350 by 350 QR image and shows the hash text, while failure hides the hash, the detail link and
 * the QR image. tv_save opens EditContactActivity with the receiver address and is shown only when
 * the transaction has no receiver name; tv_detail opens TransactionDetailActivity. Both taps
 * finish this screen.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.CodeUtils;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.WalletUtils;

/**
 * Transaction sent status page display.
 */

public class SendStatusActivity extends BaseActivity {

  @BindView(R.id.iv_status)
  ImageView ivStatus;
  @BindView(R.id.iv_qr)
  ImageView ivQr;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_hash)
  TextView tvHash;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.tv_detail)
  TextView tvDetail;
  @BindView(R.id.tv_scan)
  TextView tvScan;

  private Transaction transaction;

  private EthWallet wallet;

  /**
   * The extra keys used here must match the ones read back in onCreate.
   */
  public static void start(Activity activity, EthWallet wallet, Transaction transaction) {
    Intent intent = new Intent(activity, SendStatusActivity.class);
    intent.putExtra("transaction", transaction);
    intent.putExtra("wallet", wallet);
    activity.startActivity(intent);
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.send_status_title);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_send_status;
  }

  @OnClick({R.id.tv_save, R.id.tv_detail})
  void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.tv_save:
        // Only the address is filled in on the new contact before the editor opens.
        Contact contact = new Contact();
        contact.setAddress(transaction.getTo());
        EditContactActivity.start(SendStatusActivity.this, contact, 0);
        finish();
        break;
      case R.id.tv_detail:
        TransactionDetailActivity.start(this, wallet, transaction);
        finish();
      default:
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The extras are read before super.onCreate so the fields are already set when the base
    // class's setup runs.
    transaction = (Transaction) getIntent().getSerializableExtra("transaction");
    wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    tvNum.setText(AmountFormatter2.toDecimalAmount(this.transaction.getValue(), this.transaction.getTokenDecimal()).stripTrailingZeros().toPlainString() + " " + this.transaction.getTokenSymbol());

    // Only the value 1 counts as failure; any other value shows the success state.
    if (this.transaction.getIsError() == 1) {
      ivStatus.setImageResource(R.mipmap.icon_failure);
      tvStatus.setText(getString(R.string.send_error));
      tvHash.setVisibility(View.GONE);
      tvDetail.setVisibility(View.GONE);
      ivQr.setVisibility(View.GONE);
    } else {
      ivStatus.setImageResource(R.mipmap.icon_success);
      tvStatus.setText(getString(R.string.send_successful));
      // The fourth argument is null here, whereas ShareActivity passes its logo bitmap in the same
      // position.
      Bitmap bitmap = CodeUtils.createImage(this.transaction.getHash(), 350, 350, null);
      ivQr.setImageBitmap(bitmap);
      tvHash.setText(this.transaction.getHash());
    }
    // A receiver that already has a name is treated as known, so saving is offered only for an
    // unnamed address.
    if (TextUtils.isEmpty(this.transaction.getToName())) {
      tvSave.setVisibility(View.VISIBLE);
    } else {
      tvSave.setVisibility(View.GONE);
    }

    // The explorer host for the transaction's network fills the placeholder in the scan_tips
    // format string.
    tvScan.setText(String.format(getString(R.string.scan_tips), WalletUtils.explorerHost(this.transaction.getNetName())));
  }
}
