/*
 * Bottom sheet that summarises a pending transfer: amount with token symbol, sender name and
 * address, recipient name and address, network fee and gas settings. All of it is read from the
 * Transaction once, in onCreate. The confirm button calls the listener with the button view and
 * then closes the sheet; the popup performs no transfer itself.
 */
package com.selverio.wallet.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.WalletUtils;

import java.math.BigDecimal;

import org.web3j.utils.Convert;

public class TransferConfirmPopup extends BottomPopupView {

    public TransferConfirmPopup(@NonNull Context context, Transaction transaction, TransferConfirmListener listener) {
        super(context);
        this.transaction = transaction;
        this.listener = listener;
    }

    private Transaction transaction;
    private TransferConfirmListener listener;

    TextView amountView;
    TextView titleView;
    TextView fromNameView;
    TextView fromView;
    TextView toNameView;
    TextView toView;
    TextView feeView;
    TextView gasView;

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvConfirm = findViewById(R.id.tv_next);
        tvConfirm.setOnClickListener(this::onConfirmClick);
        amountView = findViewById(R.id.tv_amount);
        titleView = findViewById(R.id.tv_name);
        fromNameView = findViewById(R.id.tv_wallet_name);
        fromView = findViewById(R.id.tv_wallet_address);
        toNameView = findViewById(R.id.tv_receive_name);
        toView = findViewById(R.id.tv_receive_address);
        feeView = findViewById(R.id.tv_miner_free);
        gasView = findViewById(R.id.tv_gas);
        // The raw value is scaled by the token's decimal count for display, then a space and the
        // symbol are appended.
        amountView.setText(AmountFormatter2.formatTokenAmount(
                transaction.getValue(), transaction.getTokenDecimal()) + " " + transaction.getTokenSymbol());
        // transfer_x is a format string whose placeholder receives the token symbol.
        titleView.setText(String.format(getContext().getString(R.string.transfer_x), transaction.getTokenSymbol()));
        fromNameView.setText(transaction.getFromName());
        fromView.setText(transaction.getFrom());
        // isEmpty covers both null and the empty string; in either case the recipient name line is
        // hidden and only the address shows.
        if(TextUtils.isEmpty(transaction.getToName())){
            toNameView.setVisibility(View.GONE);
        }else{
            toNameView.setVisibility(View.VISIBLE);
            toNameView.setText(transaction.getToName());
        }
        toView.setText(transaction.getTo());
        // Fee is gas times gasPrice, both read as long. For example, 21000 * 20000000000 =
        // 420000000000000. After Convert.fromWei with ETHER it is printed without trailing zeros or an
        // exponent, followed by the network's native symbol.
        BigDecimal fee = new BigDecimal(transaction.getGas().longValue()).multiply(new BigDecimal(transaction.getGasPrice().longValue()));
        // The native symbol is appended directly, with no separating space.
        feeView.setText( Convert.fromWei(fee, Convert.Unit.ETHER).stripTrailingZeros().toPlainString()+WalletUtils.nativeSymbol(transaction.getNetName()));
        // free_num takes two arguments: first the gas price converted to gwei, then the gas value
        // as its plain decimal string.
        gasView.setText(String.format(getContext().getString(R.string.free_num),AmountFormatter2.convertToUnit(transaction.getGasPrice().toString(), AmountFormatter2.EthUnit.GWEI),transaction.getGas().toString()));
    }

    /**
     * The listener runs before dismiss; dismissing the sheet by other means never calls it.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm(view);
        }
        dismiss();
    }

    public interface TransferConfirmListener {
        void onConfirm(View view);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_transfer_confirm;
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
