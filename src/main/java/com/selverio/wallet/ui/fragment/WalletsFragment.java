/*
 * Shows the home wallet screen: a collapsing header with the total balance, a horizontal strip of
 * coins and a vertical list of wallets. It acts as the HomeView for an AssetModelImpl presenter
 * built in initViews. initListeners starts the wallet and asset loads, and results arrive through
 * the HomeView show methods: showCoinList passes coins on to groupAssets and calcWalletAssets, and
 * showBalances sums per-wallet values into totalBalance. A show/hide flag kept in MMKV under
 * "is_show" drives both adapters and the header text. Header buttons open create/import popups, a
 * camera-gated QR scanner, messages and wallet management, and a WalletChange event reloads the
 * wallet list.
 */
package com.selverio.wallet.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.zxing.client.android.CaptureActivity;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseFragment;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.MessageNum;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.eventbus.WalletChange;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.util.AddressValidator;
import com.selverio.wallet.util.ClickGuard;
import com.selverio.wallet.util.DensityUtils;
import com.selverio.wallet.util.DeviceInfo;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.CreateWalletMnemonicActivity;
import com.selverio.wallet.ui.MainActivity;
import com.selverio.wallet.ui.MessageActivity;
import com.selverio.wallet.ui.MnemonicImportActivity;
import com.selverio.wallet.ui.PrivateImportActivity;
import com.selverio.wallet.ui.ReceiveActivity;
import com.selverio.wallet.ui.SendActivity;
import com.selverio.wallet.ui.WalletActivity;
import com.selverio.wallet.ui.WalletBackupActivity;
import com.selverio.wallet.ui.WalletConnectActivity;
import com.selverio.wallet.ui.WalletManagerActivity;
import com.selverio.wallet.ui.WalletStartActivity;
import com.selverio.wallet.ui.AssetModelImpl;
import com.selverio.wallet.ui.adapter.AssetAdapter;
import com.selverio.wallet.ui.adapter.WalletAdapter;
import com.selverio.wallet.ui.customview.ImportSelectPopup;
import com.selverio.wallet.ui.customview.ListPopupView;
import com.selverio.wallet.ui.customview.PasswordPopup;
import com.selverio.wallet.ui.customview.SpacesItemDecoration;
import com.selverio.wallet.ui.customview.TransferSelectPopup;
import com.selverio.wallet.ui.customview.VerticalSwipeRefreshLayout;
import com.selverio.wallet.ui.HomeCallback;
import com.selverio.wallet.ui.HomeView;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WalletsFragment extends BaseFragment implements HomeView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.tv_title_usd)
    TextView tvTitleUsd;
    @BindView(R.id.tv_total_asset)
    TextView tvTotalAsset;
    @BindView(R.id.tv_btc)
    TextView tvBtc;
    @BindView(R.id.tv_usdt_asset)
    TextView tvUsdtAsset;
    @BindView(R.id.tv_cny_asset)
    TextView tvCnyAsset;
    @BindView(R.id.check_view)
    CheckBox checkView;
    @BindView(R.id.recycler_view_asset)
    RecyclerView recyclerViewAsset;
    @BindView(R.id.recycler_view_wallet)
    RecyclerView recyclerViewWallet;

    /**
     * Created in initViews with this fragment as its HomeView; initListeners, onRefresh, onResume
     * and the other handlers call it, so initViews must have run before any of them.
     */
    private HomeCallback presenter;
    /**
     * Last non-empty coin list given to showCoinList; an empty or null result leaves the previous
     * list in place.
     */
    private List<Coin> coins;
    /**
     * Both adapters are created in initData; showCoins and showWallets replace their contents, and
     * onTransferSelected and showBalances read from them.
     */
    private AssetAdapter assetAdapter;
    private WalletAdapter walletAdapter;

    @BindView(R.id.swipe_refresh_layout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Default MMKV instance, assigned in initData; it stores the "is_show" flag, so the
     * hide-balance choice persists.
     */
    private MMKV kv;
    /**
     * Whether amounts are shown or masked. It starts true, initData replaces it with the stored
     * value, and onBalanceToggled updates it on each checkbox change.
     */
    private boolean showBalance;
    @BindView(R.id.cl_backup)
    ConstraintLayout clBackup;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_backup_now)
    TextView tvBackupNow;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.iv_point)
    View ivPoint;

    /**
     * Phase of the app bar last seen by the offset listener. The listener changes views only when
     * the phase changes, not on every scroll step.
     */
    private static enum ScrollState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    private List<BigDecimal> balances = new ArrayList<>(Arrays.asList(BigDecimal.ZERO, BigDecimal.ZERO));
    /**
     * Sum of the per-wallet values last computed in showBalances, in CNY. It stays zero until a
     * non-empty balance map arrives while the wallet list is non-empty.
     */
    private BigDecimal totalBalance = BigDecimal.ZERO;

    /**
     * This default only matters until initData overwrites showBalance from MMKV.
     */
    public WalletsFragment() {
        showBalance = true;
    }


    /**
     * Pull-to-refresh reloads only local assets. The spinner is stopped only in showCoinList and
     * showBalanceError.
     */
    private void onRefresh() {
        presenter.loadLocalAssets();
    }

    /**
     * Hands the raw scanned "wc:" URI to WalletConnectActivity under the "wcCode" extra.
     */
    private void startWalletConnect(String uri) {
        Intent intent = new Intent(getActivity(), WalletConnectActivity.class);
        intent.putExtra("wcCode", uri);
        startActivity(intent);
    }

    /**
     * Fills the header amounts from totalBalance when selected, otherwise masks them with
     * asterisks. When prices are null or empty, the shown case returns early and leaves the
     * previous text, masked or not, unchanged.
     */
    private void updateBalanceText(boolean selected) {
        if (selected) {
            List<Price> prices = MainActivity.getPrices();
            if (prices == null || prices.isEmpty()) {
                return;
            }
            // The stored total is in CNY. The USDT figure divides it by the first price's CNY
            // rate, rounding down to two places. Example: 100.00 / 7.1 and 100 / 7.1 both
            // give 14.08. A zero rate makes divide throw ArithmeticException.
            tvUsdtAsset.setText(totalBalance.divide(new BigDecimal(prices.get(0).getCnyRate()), 2, RoundingMode.DOWN).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
            // The CNY total is shown without rounding. stripTrailingZeros followed by
            // toPlainString turns 12.50 into "12.5", and turns 100 into "100" rather than "1E+2".
            tvCnyAsset.setText(totalBalance.stripTrailingZeros().toPlainString());
            // Collapsed-toolbar title: the same rounded figure as tvUsdtAsset with a " USDT"
            // suffix.
            tvTitleUsd.setText(totalBalance.divide(new BigDecimal(prices.get(0).getCnyRate()), 2, RoundingMode.DOWN).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " USDT");
        } else {
            tvUsdtAsset.setText("************");
            tvCnyAsset.setText("**********");
            tvTitleUsd.setText("**********");
        }
    }

    /**
     * Type 0 opens send and type 1 opens receive for the tapped coin; any other value does
     * nothing. Both use the first wallet in the wallet adapter, so that list must be non-empty
     * when a coin is tapped.
     */
    private void onTransferSelected(int position, View view, int type) {
        Coin coin = assetAdapter.getData().get(position);
        if (type == 0) {
            SendActivity.start(getActivity(), walletAdapter.getData().get(0), coin, null, true);
        } else if (type == 1) {
            ReceiveActivity.start(getActivity(), walletAdapter.getData().get(0), coin, true);
        }
    }

    /**
     * Coin tap handler: a non-draggable TransferSelectPopup routes the chosen type, together with
     * the tapped position, to onTransferSelected.
     */
    private void showTransferPopup(BaseQuickAdapter adapter, View view, int position) {
        new XPopup.Builder(getContext())
                .enableDrag(false)
                .asCustom(new TransferSelectPopup(getContext(),
                        (buttonsView, type) -> {
                            onTransferSelected(position, buttonsView, type);
                        }))
                .show();
    }

    /**
     * The cast matches what showWallets puts into the wallet adapter.
     */
    private void onWalletItemClick(BaseQuickAdapter adapter, View view, int position) {
        EthWallet ethWallet = (EthWallet) adapter.getData().get(position);
        WalletActivity.start(getActivity(), ethWallet);
    }

    public static WalletsFragment newInstance() {
        return new WalletsFragment();
    }

    /**
     * Saves the choice under "is_show", the key initData reads back. It then updates the header
     * and both adapters so every amount follows the same flag.
     */
    private void onBalanceToggled(CompoundButton buttonsView, boolean selected) {
        kv.encode("is_show", selected);
        showBalance = selected;
        updateBalanceText(showBalance);
        walletAdapter.setShowBalance(showBalance);
        assetAdapter.setShowBalance(showBalance);
    }

    /**
     * Hides the backup banner; the next showWallets that finds a wallet without a backup shows it
     * again.
     */
    private void onBackupHintClose(View view) {
        clBackup.setVisibility(View.GONE);
    }


    /**
     * Calls setCreate(false) on the wallet before passing it to WalletBackupActivity.
     */
    private void goToBackup(EthWallet ethWallet) {
        ethWallet.setCreate(false);
        WalletBackupActivity.start(getActivity(), ethWallet);
    }

    /**
     * Gives PasswordPopup the wallet's stored password and a callback that continues to goToBackup
     * for the same wallet.
     */
    private void showPasswordPopup(EthWallet ethWallet, View view) {
        new XPopup.Builder(getContext())
                .enableDrag(false)
                .asCustom(new PasswordPopup(getContext(), ethWallet.getPassword(),
                        () -> {
                            goToBackup(ethWallet);
                        }))
                .show();

    }

    /**
     * With show true, this wires the banner's close and backup buttons to the given wallet and
     * fills the text from import_back_up_tip with the wallet name, so ethWallet must be non-null.
     * With show false the wallet is ignored, which is why onMessageEvent can pass null. These
     * setOnClickListener calls replace the listeners the binding class put on iv_close and
     * tv_backup_now.
     */
    private void updateBackupHint(@Nullable EthWallet ethWallet, boolean show) {
        if (show) {
            ivClose.setOnClickListener(view -> onBackupHintClose(view));
            tvBackupNow.setOnClickListener(view -> showPasswordPopup(ethWallet, view));
            tvDesc.setText(String.format(getContext().getString(R.string.import_back_up_tip), ethWallet.getName()));
            clBackup.setVisibility(View.VISIBLE);
        } else {
            clBackup.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the coin strip; a null or empty list keeps what is already shown.
     */
    @Override
    public void showCoins(List<Coin> coins) {
        if (coins != null && !coins.isEmpty()) {
            assetAdapter.getData().clear();
            assetAdapter.addData(coins);
            assetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the refresh spinner so a failed load does not leave it running, then only logs.
     */
    @Override
    public void showBalanceError(String error) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        LogUtils.error(error);
    }

    /**
     * Camera refused: shows a toast. If a permission is permanently denied, it also offers the app
     * settings screen, since the system request dialog no longer appears in that case.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast(getResources().getString(R.string.toast_permission_camera));
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }

    /**
     * Starts the initial wallet and asset loads. This uses presenter, so initViews must already
     * have created it.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        presenter.loadWallets();
        presenter.loadAllAssets();
        presenter.loadLocalAssets();
    }

    /**
     * 121 is the request code that onClick passes to requestPermissions, so the scan starts only
     * for that camera request.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 121) {
            CaptureActivity.startScan(getActivity());
        }
    }

    /**
     * Wallet load errors are shown to the user, while every other error callback here only logs.
     */
    @Override
    public void showWalletsError(String error) {
        showToast(error);
    }

    /**
     * Replaces the wallet list and shows the backup banner for the first wallet whose
     * getIsBackup() is false. When every wallet is backed up, the banner keeps its current
     * visibility. A null or empty list sends the user to WalletStartActivity and finishes the host
     * activity.
     */
    @Override
    public void showWallets(List<EthWallet> ethWallets) {
        if (ethWallets != null && !ethWallets.isEmpty()) {
            walletAdapter.getData().clear();
            walletAdapter.addData(ethWallets);
            walletAdapter.notifyDataSetChanged();
            for (EthWallet ethWallet : ethWallets) {
                if (!ethWallet.getIsBackup()) {
                    updateBackupHint(ethWallet, true);
                    break;
                }
            }
        } else {
            WalletStartActivity.launch(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Every later presenter call depends on this assignment.
     */
    @Override
    protected void initViews() {
        super.initViews();
        presenter = new AssetModelImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        kv = MMKV.defaultMMKV();
        // Defaults to true, so balances are shown when nothing has been saved yet.
        showBalance = kv.decodeBool("is_show", true);
        updateBalanceText(showBalance);
        // The checked state is set before the listener is attached. This keeps onBalanceToggled,
        // which uses the adapters that are still null here, from firing during setup.
        checkView.setChecked(showBalance);
        checkView.setOnCheckedChangeListener((buttonView, isChecked) -> onBalanceToggled(buttonView, isChecked));
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        // Both adapters start empty with the current flag, and later show calls fill them.
        assetAdapter = new AssetAdapter(R.layout.item_fragment_asset, new ArrayList<>(), showBalance);
        recyclerViewAsset.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewAsset.setAdapter(assetAdapter);
        recyclerViewAsset.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0f), 0));
        assetAdapter.setOnItemClickListener(((adapter, view, position) -> showTransferPopup(adapter, view, position)));

        walletAdapter = new WalletAdapter(R.layout.item_fragment_wallet, new ArrayList<>(), true, showBalance);
        recyclerViewWallet.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewWallet.setAdapter(walletAdapter);
        recyclerViewWallet.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 16.0f), 1));
        walletAdapter.setOnItemClickListener(((adapter, view, position) -> onWalletItemClick(adapter, view, position)));
        // While collapsed, the small title is shown and pull-to-refresh is disabled; when
        // expanded, the title is hidden and refresh is enabled again. Example with a 300px scroll
        // range: offset 0 is EXPANDED, -150 is INTERNEDIATE, -300 or beyond is COLLAPSED.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Starts null, so the first callback always applies its branch.
            private ScrollState state;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != ScrollState.EXPANDED) {
                        state = ScrollState.EXPANDED;
                        tvTitleUsd.setVisibility(View.GONE);
                        swipeRefreshLayout.setEnabled(true);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != ScrollState.COLLAPSED) {
                        tvTitleUsd.setVisibility(View.VISIBLE);
                        state = ScrollState.COLLAPSED;
                        swipeRefreshLayout.setEnabled(false);
                    }
                } else {
                    // Entering the middle range undoes the collapsed-state changes only when
                    // coming from COLLAPSED; coming from EXPANDED, the views already match.
                    if (state != ScrollState.INTERNEDIATE) {
                        if (state == ScrollState.COLLAPSED) {
                            tvTitleUsd.setVisibility(View.GONE);
                            swipeRefreshLayout.setEnabled(true);
                        }
                        state = ScrollState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @Override
    public void showMessageNumError(String error) {
        LogUtils.error(error);
    }

    /**
     * Sets each wallet's CNY value from the map by wallet name and adds it to a fresh total.
     * Example: wallets A and B with {A: 10.5, B: 2} give 12.5; a name missing from the map stores
     * "0" and adds nothing. Each wallet is written back with DbOperations.updateWallet before the
     * header and list are refreshed.
     */
    @Override
    public void showBalances(Map<String, BigDecimal> balances) {
        if (balances != null && !balances.isEmpty()) {
            List<EthWallet> wallets = walletAdapter.getData();
            if (wallets != null && !wallets.isEmpty()) {
                // This local shadows the field, which is replaced only after the loop, so a null
                // or empty map or wallet list keeps the previous total.
                BigDecimal totalBalance = BigDecimal.ZERO;
                for (EthWallet ethWallet : wallets) {
                    BigDecimal balance = balances.get(ethWallet.getName());
                    if (balance != null) {
                        ethWallet.setCnyValue(balance.toEngineeringString());
                        totalBalance = totalBalance.add(balance);
                    } else {
                        ethWallet.setCnyValue("0");
                    }
                    DbOperations.updateWallet(ethWallet);
                }
                this.totalBalance = totalBalance;
                updateBalanceText(showBalance);
                walletAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showGroupAssetError(String error) {
        LogUtils.error(error);
    }

    /**
     * Stops the spinner on any result. For a non-empty list, it stores the coins and asks the
     * presenter to group them and compute the per-wallet assets.
     */
    @Override
    public void showCoinList(List<Coin> coins) {
        LogUtils.debug("load success");
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (coins != null && !coins.isEmpty()) {
            this.coins = coins;
            presenter.groupAssets(coins);
            presenter.calcWalletAssets(this.coins);
        }
    }

    /**
     * Handles the scanner started with request code 0 in onClick. A "wc:" payload opens
     * WalletConnect. Otherwise a trimmed string that AddressValidator accepts opens SendActivity
     * with only a contact address and no wallet or coin. Anything else, including an empty result,
     * shows invalid_qrcode. The "wc:" test runs on the untrimmed text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
                if (TextUtils.isEmpty(scanResult)) {
                    showToast(getString(R.string.invalid_qrcode));
                    return;
                }
                if (scanResult.startsWith("wc:")) {
                    startWalletConnect(scanResult);
                } else if (AddressValidator.isValidAddress(scanResult.trim())) {
                    Contact contact = new Contact();
                    contact.setAddress(scanResult.trim());
                    SendActivity.start(getActivity(), null, null, contact,false);
                } else {
                    showToast(getString(R.string.invalid_qrcode));
                }

            }
        }
    }

    /**
     * Only iv_message, iv_add, iv_scan and wallet_manager have cases here. Clicks on iv_close and
     * tv_backup_now match no case, and updateBackupHint gives those two views their own listeners.
     */
    @OnClick({R.id.iv_add, R.id.iv_close, R.id.tv_backup_now, R.id.iv_scan, R.id.iv_message, R.id.wallet_manager})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                MessageActivity.start(getActivity());
                break;
            case R.id.iv_add:
                // The add icon turns 45 degrees while the menu is open and back to 0 in onDismiss.
                view.animate()
                        .rotation(45.0f)
                        .setDuration(250)
                        .start();

                new XPopup.Builder(getContext()).atView(view)
                        .asCustom(new ListPopupView(getActivity(), Arrays.asList(getString(R.string.a_moslet), getString(R.string.import_wallet))
                                , new ListPopupView.ItemSelectListener() {

                            private void onImportOptionChosen(View buttonsView, int type) {
                                if (type == 0) {
                                    MnemonicImportActivity.launch(getActivity());
                                } else if (type == 1) {
                                    PrivateImportActivity.launch(getActivity());
                                }
                            }

                            @Override
                            public void onItemSelected(int position, String text) {
                                // Position 0 opens wallet creation. Any other position opens
                                // ImportSelectPopup, where type 0 goes to MnemonicImportActivity
                                // and type 1 to PrivateImportActivity.
                                if (position == 0) {
                                    CreateWalletMnemonicActivity.start(getActivity());
                                } else {
                                    new XPopup.Builder(getContext())
                                            .enableDrag(false)
                                            .asCustom(new ImportSelectPopup(getContext(),(buttonsView, type) -> onImportOptionChosen(buttonsView, type)))
                                            .show();
                                }
                            }

                            @Override
                            public void onDismiss() {
                                view.animate()
                                        .rotation(0.0f)
                                        .setDuration(250)
                                        .start();
                            }
                        }))
                        .show();
                break;
            case R.id.iv_scan:
                String[] perm = new String[]{Manifest.permission.CAMERA};
                // Proceeds only when ClickGuard.isRapidClick returns false for this id. With
                // camera permission, the scanner starts with request code 0, handled in
                // onActivityResult; without it, EasyPermissions asks with code 121, handled in the
                // permission callbacks.
                if (!ClickGuard.isRapidClick(R.id.iv_scan)) {
                    if (EasyPermissions.hasPermissions(getActivity(), perm)) {
                        Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                        openCameraIntent.setAction("com.google.zxing.client.android.SCAN");
                        startActivityForResult(openCameraIntent, 0);
                    } else {
                        EasyPermissions.requestPermissions(this,
                                getString(R.string.rationale_camera),
                                121, perm);
                    }
                }
                break;
            case R.id.wallet_manager:
                WalletManagerActivity.launch(getActivity());
                break;
        }
    }

    /**
     * Runs on the main thread. It hides the backup banner first, so showWallets decides afresh
     * whether any reloaded wallet still needs a backup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WalletChange change) {
        updateBackupHint(null, false);
        presenter.loadWallets();
    }

    /**
     * Reloads the message count on every resume, passing DeviceInfo.get(getContext()).
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMessageNum(DeviceInfo.get(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallets;
    }

    @Override
    public void showWalletAssetError(String message) {
        LogUtils.error(message);
    }

    /**
     * The dot is visible only for a positive count; zero or a negative count hides it.
     */
    @Override
    public void showMessageNum(MessageNum messageNum) {
        if (messageNum.count > 0) {
            ivPoint.setVisibility(View.VISIBLE);
        } else {
            ivPoint.setVisibility(View.GONE);
        }
    }

}
