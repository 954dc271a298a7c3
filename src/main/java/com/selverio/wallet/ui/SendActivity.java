/*
 * Screen for sending a native coin or token from a local wallet: it picks a wallet and coin, reads
 * a recipient and an amount, shows the network fee, checks balances and sends through a
 * TransferPresenter. The presenter answers through the TransferView callbacks, which fill the
 * wallet and coin lists, the balances, the gas price and the gas limit that later steps read. The
 * presenter is created in initData, before onPostCreate starts the first loads. A send runs from
 * submitTransfer to a confirm popup, then a password popup, then sendTransaction, and ends in
 * showSendSuccess or showSendFailed. In select mode the wallet and coin arrive as intent extras,
 * and a preset recipient locks the form.
 */
package com.selverio.wallet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.CaptureActivity;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.util.WalletUtils;
import com.selverio.wallet.util.AddressValidator;
import com.selverio.wallet.util.ClickGuard;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.GlideImageLoader;
import com.selverio.wallet.util.KeyboardUtil;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.util.DecimalFormatter;
import com.selverio.wallet.ui.customview.CircleImageView;
import com.selverio.wallet.ui.customview.PasswordPopup;
import com.selverio.wallet.ui.customview.SelectListPopup;
import com.selverio.wallet.ui.customview.TransferConfirmPopup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.web3j.utils.Convert;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SendActivity extends BaseActivity implements TransferView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.cl_wallet_select)
    ConstraintLayout clWalletSelect;
    @BindView(R.id.et_to)
    EditText etTo;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;
    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_available_value)
    TextView tvAvailableValue;
    @BindView(R.id.tv_free_value)
    TextView tvFreeValue;
    @BindView(R.id.tv_currency_value)
    TextView tvCurrencyValue;
    @BindView(R.id.tv_free_value_cny)
    TextView tvFreeValueCny;

    /**
     * Filled by showWallets; walletIndex points into it and is the preselected row in the wallet
     * picker.
     */
    private final List<EthWallet> wallets = new ArrayList<>();
    /**
     * Coins of the current wallet, replaced by showLocalCoins; coinIndex points into it.
     */
    private final List<Coin> coins = new ArrayList<>();
    private EthWallet selectedWallet;
    private Coin selectedCoin;
    /**
     * Last value from showBalance; submitTransfer checks token transfers against it.
     */
    private BigDecimal tokenBalance = BigDecimal.ZERO;
    /**
     * Last value from showCoinBalance; submitTransfer compares it with the fee in wei, so the
     * presenter must report it in the same smallest unit.
     */
    private BigDecimal nativeCoinBalance = BigDecimal.ZERO;
    private TransferPresenter presenter;
    private int walletIndex;
    private int coinIndex;
    /**
     * Last recipient text that passed AddressValidator; estimateGas uses it as the recipient.
     */
    private String typedAddress;
    private boolean selectMode = false;
    private Contact contact;
    /**
     * Replaced by showEstimatedGas and by a fee screen result (request code 666); multiplied by
     * gasPrice for the fee.
     */
    private Long gasLimit = AppConstants.DEFAULT_GAS_LIMIT;

    /**
     * Gas price in gwei as a decimal string; empty until showGas or a fee screen result, and
     * submitTransfer refuses to send while it is empty.
     */
    private String gasPrice = "";
    /**
     * Chooses whether the amount field is read as coin units (true) or as a CNY amount that
     * cnyToCoin turns into coin units.
     */
    private boolean inputInCoin = true;
    /**
     * Set once a wallet is picked by hand, so that showLocalCoins replaces the preset coin even in
     * select mode.
     */
    private boolean walletSelected = false;
    /**
     * Fallback gas tiers until showGas replaces them; passed to the fee screen.
     */
    private EthGas gasSettings = new EthGas(410, 510, 330, 340);
    private int gasType = 1;
    /**
     * Typed amount in the coin's smallest unit, kept by the amount watcher and reused for every
     * gas estimate.
     */
    private Long rawValue = 0L;


    /**
     * Any argument may be null; the extras are read back in onCreate, and selectMode makes the
     * screen use the given wallet and coin instead of the first loaded ones.
     */
    public static void start(Activity activity, @Nullable EthWallet wallet, @Nullable Coin coin, @Nullable Contact contact, boolean selectMode) {
        Intent intent = new Intent(activity, SendActivity.class);
        intent.putExtra("wallet", wallet);
        intent.putExtra("coin", coin);
        intent.putExtra("contact", contact);
        intent.putExtra("isSelect", selectMode);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.value_send);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate; initListeners and onPostCreate read
        // selectMode, contact, selectedCoin and selectedWallet.
        selectedWallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        selectedCoin = (Coin) getIntent().getSerializableExtra("coin");
        contact = (Contact) getIntent().getSerializableExtra("contact");
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes a contact posted on the event bus and shows it as "name(address)", or the bare address
     * when there is no name; submitTransfer matches this same format to recover the address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Contact contact) {
        this.contact = contact;
        etTo.setText(TextUtils.isEmpty(contact.getName()) ? contact.getAddress() : contact.getName() + "(" + contact.getAddress() + ")");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 121 is the code used when onClick requests the camera permission for scanning.
        if (requestCode == 121) {
            CaptureActivity.startScan(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast(getResources().getString(R.string.toast_no_camera_permission));
        // If the user blocked the prompt for good, only the system settings can grant it, so the
        // settings dialog is offered.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @NonNull
    private String cnyToCoin(String cnyBalance) {
        for (Price price : MainActivity.getPrices()) {
            if (price.getName().equalsIgnoreCase(selectedCoin.getName()) && selectedCoin.getContract().equalsIgnoreCase(price.getContract())) {
                BigDecimal bigDecimal = new BigDecimal(price.getPrice());
                // The CNY price of one coin is the listed price times the CNY rate; for example 2
                // times 7 gives 14.
                bigDecimal = bigDecimal.multiply(new BigDecimal(price.getCnyRate()));
                // The division keeps the scale of the input and rounds down, so "100" / 14 gives 7
                // and "100.00" / 14 gives 7.14; the result is then cut down to showDecimals and
                // its trailing zeros are removed.
                BigDecimal currency = new BigDecimal(cnyBalance).divide(bigDecimal, RoundingMode.DOWN).setScale(selectedCoin.getShowDecimals(), RoundingMode.DOWN).stripTrailingZeros();
                return currency.toPlainString();
            }
        }
        return "0";
    }

    /**
     * Reverse of cnyToCoin: coin units times price times CNY rate, cut down to two decimals; for
     * example "1.5" at 14 gives "21.00".
     */
    private String coinToCny(String balance) {
        try {
            for (Price price : MainActivity.getPrices()) {
                if (price.getName().equalsIgnoreCase(selectedCoin.getName()) && selectedCoin.getContract().equalsIgnoreCase(price.getContract())) {
                    BigDecimal bigBalance = new BigDecimal(balance);
                    BigDecimal bigPrice = new BigDecimal(price.getPrice());
                    bigPrice = bigPrice.multiply(new BigDecimal(price.getCnyRate()));
                    bigBalance = bigBalance.multiply(bigPrice).setScale(2, RoundingMode.DOWN);
                    return bigBalance.toPlainString();
                }
            }
        } catch (Exception e) {
            // A bad number or a missing price field is logged and shown as "0.00" rather than
            // breaking the text watcher.
            LogUtils.error(e.getMessage());
            return "0.00";
        }
        return "0.00";
    }

    /**
     * Builds the Transaction from the form and the selected wallet and coin, and runs the checks
     * in order: empty fields, missing gas price, sender, address, positive value, then balance.
     * Each failed check shows a toast and stops. Only if all pass does the confirm popup open.
     */
    private void submitTransfer() {
        String to = etTo.getText().toString().trim();
        String value = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(to)) {
            showToast(getString(R.string.toast_invalid_amount));
            return;
        }
        // gasPrice is filled by showGas; sending without it would give no fee to check or send.
        if (TextUtils.isEmpty(gasPrice)) {
            showToast(getString(R.string.load_failed_retry));
            return;
        }

        Transaction transaction = new Transaction();
        transaction.setTokenName(selectedCoin.getName());
        transaction.setTokenSymbol(selectedCoin.getSymbol());
        transaction.setTokenDecimal(selectedCoin.getDecimals());
        transaction.setTokenShowDecimal(selectedCoin.getShowDecimals());
        transaction.setIsMain(selectedCoin.getIsMain());
        transaction.setNetName(selectedCoin.getNetwork().getName());
        transaction.setFrom(selectedWallet.getAddress());
        transaction.setFromName(selectedWallet.getName());
        transaction.setContractAddress(selectedCoin.getContract());

        // The amount is turned into the token's smallest unit with its decimals; for example "1.5"
        // at 18 decimals gives 1500000000000000000.
        if (inputInCoin) {
            transaction.setValue(AmountFormatter2.parseUnits(value, transaction.getTokenDecimal()).stripTrailingZeros().toPlainString());
        } else {
            transaction.setValue(AmountFormatter2.parseUnits(cnyToCoin(value), transaction.getTokenDecimal()).stripTrailingZeros().toPlainString());
        }

        // If the recipient text still equals the contact's display form (case-insensitive), the
        // contact's address and name are used; if the user edited it, the raw text is used as the
        // address.
        if (this.contact != null) {
            String contactName = TextUtils.isEmpty(this.contact.getName()) ? this.contact.getAddress() : this.contact.getName() + "(" + this.contact.getAddress() + ")";
            if (contactName.equalsIgnoreCase(to)) {
                transaction.setTo(this.contact.getAddress());
                transaction.setToName(this.contact.getName());
            } else {
                transaction.setTo(to);
            }
        } else {
            transaction.setTo(to);
        }

        transaction.setGas(gasLimit);
        // The gwei string becomes wei; for example "5" gives 5000000000.
        transaction.setGasPrice(Convert.toWei(gasPrice, Convert.Unit.GWEI).longValue());
        transaction.setData("");
        if (TextUtils.isEmpty(transaction.getFrom())) {
            showToast(getString(R.string.toast_invalid_amount));
            return;
        }
        if (!AddressValidator.isValidAddress(transaction.getTo())) {
            showToast(getString(R.string.toast_invalid_address));
            return;
        }

        if (new BigDecimal(transaction.getValue()).compareTo(BigDecimal.ZERO) <= 0) {
            showToast(getString(R.string.toast_invalid_value));
            return;
        }

        // Fee in wei is gas limit times gas price; for example 21000 times 5000000000 gives
        // 105000000000000.
        BigDecimal gasFee = new BigDecimal(transaction.getGas().longValue()).multiply(new BigDecimal(transaction.getGasPrice().longValue()));
        // A native transfer must cover value plus fee from the native balance. A token transfer
        // needs the fee in native coin and the value in token balance, checked separately.
        if (transaction.getIsMain() == 1) {
            if (new BigDecimal(transaction.getValue()).add(gasFee).compareTo(nativeCoinBalance) > 0) {
                showToast(String.format(getString(R.string.toast_insufficient_balance), transaction.getTokenName()));
                return;
            }
        } else {
            if (gasFee.compareTo(nativeCoinBalance) > 0) {
                showToast(String.format(getString(R.string.toast_insufficient_eth), WalletUtils.nativeSymbol(transaction.getNetName())));
                return;
            }
            if (new BigDecimal(transaction.getValue()).compareTo(tokenBalance) > 0) {
                showToast(String.format(getString(R.string.toast_insufficient_balance), transaction.getTokenName()));
                return;
            }
        }

        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new TransferConfirmPopup(this, transaction, v -> {
                    requestPassword(transaction, v);
                }))
                .show();
    }


    /**
     * Shows the loading popup; showSendSuccess or showSendFailed dismisses it. isMain 1 picks a
     * plain native transfer, anything else a token contract transfer.
     */
    private void sendTransaction(Transaction transaction) {
        KeyboardUtil.toggleKeyboard(SendActivity.this);
        showPopup();
        if (transaction.getIsMain() == 1)
            presenter.sendEthTransaction(selectedWallet, transaction);
        else
            presenter.sendErc20Transaction(selectedWallet, transaction);
    }

    /**
     * The popup is given the wallet's stored password, and its callback sends only after the popup
     * accepts.
     */
    private void requestPassword(Transaction transaction, View view) {
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new PasswordPopup(this, selectedWallet.getPassword(), () -> {
                    sendTransaction(transaction);
                }))
                .show();
    }

    @OnClick({R.id.tv_coin_name, R.id.cl_wallet_select, R.id.iv_right, R.id.btn_send, R.id.iv_contact, R.id.btn_free})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coin_name: {
                // The coin picker opens only when showLocalCoins has filled the list; the callback
                // gets the picked row.
                if (!coins.isEmpty()) {
                    new XPopup.Builder(this)
                            .asCustom(new SelectListPopup<>(this,getString(R.string.popup_title_select_coin), coins, coinIndex, position -> {
                                selectCoin(position);
                            }))
                            .show();
                }
                break;
            }

            case R.id.cl_wallet_select: {
                new XPopup.Builder(this)
                        .asCustom(new SelectListPopup<>(this, getString(R.string.choose_wallet), wallets, walletIndex, position -> {
                            selectWallet(position);
                        }))
                        .show();
                break;
            }

            case R.id.iv_right: {
                // ClickGuard drops repeated taps so the scanner or permission prompt is not
                // started twice; the scan result comes back in onActivityResult with request code
                // 0.
                if (!ClickGuard.isRapidClick(R.id.iv_right)) {
                    String[] permissions = {Manifest.permission.CAMERA};
                    if (EasyPermissions.hasPermissions(this, permissions)) {
                        CaptureActivity.startScan(this);
                    } else {
                        EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 121, permissions);
                    }
                }
                break;
            }

            case R.id.iv_contact: {
                SelectContactActivity.start(this);
                break;
            }

            case R.id.btn_free: {
                // Passes the current gas tiers, limit, type and price to the fee screen; a result
                // with request code 666 is applied in onActivityResult.
                FreeActivity.start(SendActivity.this, selectedWallet, selectedCoin,gasSettings, gasLimit, gasType, gasPrice);
                break;
            }

            case R.id.btn_send: {
                submitTransfer();
                break;
            }
        }
    }

    /**
     * Switching coin reloads both balances and the gas price, since the fee network may change,
     * then estimates again with the last typed amount.
     */
    private void selectCoin(int position) {
        coinIndex = position;
        selectedCoin = coins.get(position);
        tvCoinName.setText(selectedCoin.getSymbol());
        GlideImageLoader.load(ivLogo, selectedCoin.getIcon());
        presenter.loadBalance(selectedWallet, selectedCoin);
        presenter.loadCoinBalance(selectedCoin, selectedWallet);
        presenter.loadGas();
        estimateGas(rawValue);
    }

    /**
     * Sets walletSelected so that the coins loaded for the new wallet replace the current coin in
     * showLocalCoins, even in select mode.
     */
    private void selectWallet(int position) {
        walletIndex = position;
        selectedWallet = wallets.get(walletIndex);
        tvWalletName.setText(selectedWallet.getName() + "(" + selectedWallet.getAddress() + ")");
        walletSelected = true;
        presenter.loadLocalCoins(selectedWallet);
    }

    // Uses the own address as recipient until a valid one has been typed.
    private void estimateGas(Long value) {
        try {
            if (selectedCoin != null) {
                Transaction transaction = new Transaction();
                transaction.setFrom(selectedWallet.getAddress());
                transaction.setTo(!TextUtils.isEmpty(typedAddress) && AddressValidator.isValidAddress(typedAddress) ? typedAddress : selectedWallet.getAddress());
                transaction.setValue(String.valueOf(value));
                transaction.setContractAddress(selectedCoin.getContract());
                presenter.estimateGas(selectedCoin, transaction);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // In select mode the wallet and coin from the intent are used at once, with a gas estimate
        // for 1 smallest unit. The wallet list and gas price load in every mode.
        if (selectMode) {
            presenter.loadCoinBalance(selectedCoin, selectedWallet);
            presenter.loadBalance(selectedWallet, selectedCoin);
            presenter.loadLocalCoins(selectedWallet);
            estimateGas(1L);
        }
        presenter.loadWallets();
        presenter.loadGas();
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before onPostCreate, which calls the presenter.
        presenter = new TransferPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The title bar's right slot becomes the scan icon handled by the iv_right case in
        // onClick.
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_scan_black);
        tvCurrencyValue.setText("");

        // Uses the same "name(address)" format that submitTransfer compares against.
        if (contact != null) {
            if (TextUtils.isEmpty(contact.getName()))
                etTo.setText(contact.getAddress());
            else
                etTo.setText(contact.getName() + "(" + contact.getAddress() + ")");
        }

        if (selectMode) {
            tvCoinName.setText(selectedCoin.getSymbol());
            GlideImageLoader.load(ivLogo, selectedCoin.getIcon());
            tvWalletName.setText(selectedWallet.getName() + "(" + selectedWallet.getAddress() + ")");
            // A preset recipient locks the form: the address, coin and wallet can't change, and
            // scan and contact picking are hidden.
            if (!TextUtils.isEmpty(selectedCoin.toAddress)) {
                etTo.setText(selectedCoin.toAddress);
                etTo.setEnabled(false);
                tvCoinName.setEnabled(false);
                clWalletSelect.setEnabled(false);
                ivRight.setVisibility(View.GONE);
                ivContact.setVisibility(View.GONE);

                if (inputInCoin) {
                    tvCurrencyValue.setText("" + coinToCny(selectedCoin.transferValue));
                } else {
                    tvCurrencyValue.setText("" + cnyToCoin(selectedCoin.transferValue) + selectedCoin.getSymbol());
                }
            }
            if (!TextUtils.isEmpty(selectedCoin.transferValue)) {
                etValue.setText(selectedCoin.transferValue);
            }
        }

        // The watchers are added after the preset texts are set, so those presets don't fire them;
        // rawValue stays 0 until the amount is edited.
        etTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Only a valid address replaces typedAddress and starts a new estimate; while the
                // text is partial the last valid address is kept.
                if (!TextUtils.isEmpty(text) && AddressValidator.isValidAddress(text)) {
                    typedAddress = text;
                    estimateGas(rawValue);
                }
            }
        });

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // A leading "." clears the field; the clear fires this watcher again with empty
                // text.
                if (text.startsWith(".")) {
                    etValue.getText().clear();
                }
                if (!TextUtils.isEmpty(s)) {
                    if (inputInCoin) {
                        tvCurrencyValue.setText("" + coinToCny(text));
                    } else {
                        tvCurrencyValue.setText("" + cnyToCoin(text) + selectedCoin.getSymbol());
                    }
                }
                try {
                    // Turns the typed amount into smallest units for the estimate; text that can't
                    // be parsed is logged and the previous rawValue is kept.
                    rawValue = AmountFormatter2.parseUnits(text, selectedCoin.getDecimals()).longValue();
                    estimateGas(rawValue);
                } catch (Exception ex) {
                    LogUtils.error(ex.getMessage());
                }
            }

        });
    }

    /**
     * The load error callbacks only log, so a failed load leaves the previous values shown.
     */
    @Override
    public void showCoinBalanceError(String error) {
        LogUtils.error(error);
    }

    @Override
    public void showGasError(String error) {
        LogUtils.error(error);
    }

    @Override
    public void showBalanceError(String error) {
        LogUtils.error(error);
    }

    @Override
    public void showEstimateError(String error) {
        LogUtils.error(error);
    }

    @Override
    public void showWalletError(String error) {
        LogUtils.error(error);
    }

    @Override
    public void showLoadError(String error) {
        LogUtils.error(error);
    }

    @Override
    public void showBalance(BigDecimal balance) {
        // Null keeps the last balance; the value is stored as given and formatted with the coin's
        // decimals for display.
        if (balance != null) {
            tokenBalance = balance;
            tvAvailableValue.setText(String.format("%s %s", DecimalFormatter.formatAmount(balance, selectedCoin.getDecimals(), selectedCoin.getShowDecimals()), selectedCoin.getSymbol()));
        }
    }

    @Override
    public void showCoinBalance(BigDecimal balance) {
        // Null keeps the last value; submitTransfer checks the fee against this.
        if (balance != null) {
            nativeCoinBalance = balance;
        }
    }

    @Override
    public void showEstimatedGas(Long gas) {
        // A new estimate replaces any limit chosen on the fee screen.
        gasLimit = gas;
        LogUtils.info("gasLimit = " + gas);
        updateFeeDisplay();

    }

    /**
     * Shows nothing until both a coin and a gas price exist. The fee is gas price in gwei turned
     * into wei, times the gas limit, then shown in ether; for example 5 gwei times 21000 gives
     * 0.000105 plus the network's native symbol, and a fiat value.
     */
    private void updateFeeDisplay() {
        if (selectedCoin != null && !TextUtils.isEmpty(gasPrice)) {
            BigDecimal value = AmountFormatter2.toWei(gasPrice, AmountFormatter2.EthUnit.GWEI).multiply(new BigDecimal(gasLimit.longValue()));
            BigDecimal eth = AmountFormatter2.fromWei(value, AmountFormatter2.EthUnit.ETHER);

            tvFreeValue.setText(String.format("%s %s", eth.stripTrailingZeros().toPlainString(), WalletUtils.nativeSymbol(selectedCoin.getNetwork().getName())));
            tvFreeValueCny.setText(String.format("¥ %s", WalletUtils.fiatValue(selectedCoin.getNetwork().getName(), eth)));
        }
    }

    @Override
    public void showWallets(List<EthWallet> wallets) {
        // A null or empty list keeps the old one. Outside select mode the first wallet becomes the
        // sender and its coins load; walletIndex is not changed.
        if (wallets != null && !wallets.isEmpty()) {
            this.wallets.clear();
            this.wallets.addAll(wallets);
            if (!selectMode) {
                selectedWallet = wallets.get(0);
                presenter.loadLocalCoins(selectedWallet);
            }
        }
    }


    @Override
    public void showSendFailed(String error) {
        dismissPopup();
        showToast(getString(R.string.toast_send_failed));
        LogUtils.error(error);
    }

    @Override
    public void showSendSuccess(Transaction transaction) {
        LogUtils.info("txHash = " + transaction.getHash());
        dismissPopup();
        // The status screen gets the sent transaction, and this screen closes so it can't be sent
        // again from the back stack.
        SendStatusActivity.start(this, selectedWallet, transaction);
        finish();
    }

    @Override
    public void showGas(EthGas gas) {
        // The network's gas tiers are used: QKI gets fixed values written into the received
        // object, while HECO and BSC use the tiers from MainActivity. With no coin selected yet,
        // the received tiers are used as they are.
        if (gas != null) {
            gasSettings = gas;
            if (selectedCoin != null && AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(selectedCoin.getNetwork().getName())) {
                gasSettings.setSafeLow(2000);
                gasSettings.setAverage(2500);
                gasSettings.setFast(2500);
                gasSettings.setFastest(3000);
            }

            if (selectedCoin != null && AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(selectedCoin.getNetwork().getName())) {
                gasSettings = MainActivity.gasForChain(AppConstants.NetworkType.HECO);
            }

            if (selectedCoin != null && AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(selectedCoin.getNetwork().getName())) {
                gasSettings = MainActivity.gasForChain(AppConstants.NetworkType.BSC);
            }

            // gasPrice is the "fast" tier divided by 10, cut down to two decimals, in gwei; for
            // example 510 gives "51.00" and QKI's 2500 gives "250.00".
            gasPrice = new BigDecimal(gasSettings.getFast()).divide(new BigDecimal(10), 2, BigDecimal.ROUND_DOWN).toEngineeringString();
            updateFeeDisplay();
        }
    }

    @Override
    public void showLocalCoins(List<Coin> coins) {
        // An empty result keeps the old list. In select mode the coin from the intent stays until
        // a wallet is picked by hand; otherwise the first coin is selected and its balances and
        // gas are loaded.
        if (coins != null && !coins.isEmpty()) {
            this.coins.clear();
            this.coins.addAll(coins);
            if (!selectMode || walletSelected) {
                coinIndex = 0;
                selectedCoin = coins.get(coinIndex);
                tvCoinName.setText(selectedCoin.getSymbol());
                GlideImageLoader.load(ivLogo, selectedCoin.getIcon());
                tvWalletName.setText(selectedWallet.getName() + "(" + selectedWallet.getAddress() + ")");

                presenter.loadCoinBalance(selectedCoin, selectedWallet);
                presenter.loadBalance(selectedWallet, selectedCoin);
                estimateGas(rawValue);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 carries the scanner's SCAN_RESULT; only a valid address is put in the field,
        // where the recipient watcher picks it up.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("SCAN_RESULT");
                if (TextUtils.isEmpty(result)) {
                    showToast(getString(R.string.warning_not_address));
                    return;
                }
                if (AddressValidator.isValidAddress(result)) {
                    etTo.setText(result);
                } else {
                    showToast(getString(R.string.toast_invalid_address));
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 666 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            gasPrice = data.getStringExtra("gas_price");
            gasLimit = data.getLongExtra("gas_limit", AppConstants.DEFAULT_GAS_LIMIT);
            gasType = data.getIntExtra("type", 1);
            updateFeeDisplay();
        }
    }
}
