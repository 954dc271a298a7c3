/*
 * A bottom sheet that confirms a DApp transaction. It shows the amount with its token symbol, the
 * sender, the recipient (or contract creation when the to address is zero), the fee in the
 * network's native unit, and the gas details. The confirm click passes the checkbox state to the
 * listener and the close click calls onDismiss; both then dismiss. The checkbox default comes from
 * WalletUtils.isTransferConfirmationFresh().
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.WalletUtils;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.web3j.utils.Convert;
import org.web3j.utils.Numeric;

public class DAppTransferConfirmPopup extends BottomPopupView {

  private String recipientName;
  private EthWallet wallet;
  private Transaction transaction;
  /**
   * Read when confirm is clicked, so the listener gets whatever state the user left it in.
   */
  CheckBox confirmCheckBox;

  TextView amountView;
  TextView recipientView;
  TextView fromNameView;
  TextView fromView;
  TextView hiddenView;
  TextView toView;
  TextView feeView;
  TextView gasView;

  private TransferActionListener listener;

  public DAppTransferConfirmPopup(@NonNull Context context,
                                  EthWallet wallet,
                                  Transaction transaction,
                                  String recipientName,
                                  TransferActionListener listener) {
    super(context);
    this.wallet = wallet;
    this.transaction = transaction;
    this.recipientName = recipientName;
    this.listener = listener;
  }

  /**
   * Passes the checkbox state at click time, then closes the popup whether or not a listener is
   * set.
   */
  private void onConfirmClick(View view) {
    if (listener != null) {
      listener.onConfirm(view, confirmCheckBox.isChecked());
    }
    dismiss();
  }

  /**
   * The close icon reports onDismiss and then closes the popup.
   */
  private void onCancelClick(View view) {
    if (listener != null) {
      listener.onDismiss();
    }
    dismiss();
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClick);
    findViewById(R.id.icon_close).setOnClickListener(this::onCancelClick);

    amountView = findViewById(R.id.tv_amount);
    recipientView = findViewById(R.id.recipient);
    fromNameView = findViewById(R.id.from_name);
    fromView = findViewById(R.id.from);
    hiddenView = findViewById(R.id.hidden);
    toView = findViewById(R.id.to);
    feeView = findViewById(R.id.fee);
    gasView = findViewById(R.id.gas);
    confirmCheckBox = findViewById(R.id.chb_wise_remind);

    // The hidden row is always set to GONE in this popup.
    hiddenView.setVisibility(View.GONE);
    recipientView.setText(recipientName);
    // The raw value is formatted using the token's decimals, then a space and the token symbol are
    // appended.
    amountView.setText(AmountFormatter2.formatToken(transaction.getValue(), transaction.getTokenDecimal()) + ' ' + transaction.getTokenSymbol());
    fromNameView.setText(transaction.getFromName());
    fromView.setText(transaction.getFrom());
    // When the recipient equals zero, the transaction is shown as contract creation
    // instead of an address.
    if (Numeric.toBigInt(transaction.getTo()).equals(BigInteger.ZERO)) {
      // Numeric.toBigInt parses the hex string in to. An address string such as "0x0" parses to
      // zero and takes this branch.
      toView.setText(R.string.contract_creation);
    } else {
      toView.setText(transaction.getTo());
    }
    // Fee is gas × gasPrice in wei, converted from wei to ether and stripped of trailing
    // zeros; e.g. 21000 × 20,000,000,000 = 420,000,000,000,000 wei, shown as 0.00042. longValue()
    // keeps only the low 64 bits of larger values.
    feeView.setText(Convert.fromWei(new BigDecimal(transaction.getGas()
        .longValue()).multiply(new BigDecimal(transaction.getGasPrice()
        .longValue())), Convert.Unit.ETHER).stripTrailingZeros()
        .toPlainString() + WalletUtils.nativeSymbol(transaction.getNetName()));
    // title_gas receives two strings in order: the gas price converted to gwei, then the gas limit
    // as a decimal string.
    gasView.setText(String.format(getContext().getString(R.string.title_gas), AmountFormatter2
        .formatUnit(transaction.getGasPrice()
            .toString(), AmountFormatter2.EthUnit.GWEI), transaction.getGas()
        .toString()));

    // Only the default comes from the last transfer confirmation; the user can still toggle the box.
    if (WalletUtils.isTransferConfirmationFresh()) {
      confirmCheckBox.setChecked(true);
    } else {
      confirmCheckBox.setChecked(false);
    }
  }

  /**
   * Full screen width lets the sheet span edge to edge.
   */
  @Override
  protected int getMaxWidth() {
    return ScreenUtils.getScreenWidth();
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.popup_dapp_transfer_confirm;
  }

  /**
   * checked is the confirmation checkbox state at the moment confirm was clicked.
   */
  public interface TransferActionListener {

    void onConfirm(View view, boolean checked);

    void onDismiss();
  }
}
