/*
 * Shows where to receive funds: the chosen wallet's address as text and as a 350 by 350 QR image,
 * plus the chosen coin's symbol, icon and description. Intent extras set the wallet, coin and
 * select mode in onCreate, initData creates the presenter, and onPostCreate asks it for all
 * wallets. onWalletsLoaded picks a wallet and asks for its coins, and onCoinsLoaded shows the
 * first coin, except on the first load in select mode, where the screen keeps the wallet and coin
 * that initListeners already drew. Popup lists let the user switch wallet or coin, and a wallet
 * switch reloads coins through the same callback.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.android.CodeUtils;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.ClipboardUtils;
import com.selverio.wallet.util.GlideImageLoader;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.customview.CircleImageView;
import com.selverio.wallet.ui.customview.SelectListPopup;

import java.util.ArrayList;
import java.util.List;

public class ReceiveActivity extends BaseActivity implements WalletSelectView {

    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;

    private Bitmap qrBitmap;

    /**
     * Created in initData and used by onPostCreate and selectWallet, so it must exist before
     * wallets are loaded.
     */
    private WalletSelectPresenter presenter;

    private EthWallet wallet;
    private Coin coin;

    /**
     * Copies of the presenter's latest non-empty results, which back the selection popups.
     */
    private List<EthWallet> wallets = new ArrayList<>();
    private List<Coin> coins = new ArrayList<>();

    /**
     * Indexes of the current wallet and coin, passed to the popups as the preselected row.
     */
    private int walletIndex;
    private int coinIndex;
    private boolean selectMode = false;
    /**
     * Stays true until the first non-empty coin list arrives, and only matters in select mode.
     */
    private boolean firstLoad = true;

    /**
     * When isSelect is true, wallet and coin must not be null, because initListeners reads them
     * straight away.
     */
    public static void start(Activity activity, EthWallet wallet, Coin coin, boolean isSelect) {
        Intent starter = new Intent(activity, ReceiveActivity.class);
        starter.putExtra("wallet", wallet);
        starter.putExtra("coin", coin);
        starter.putExtra("isSelect", isSelect);
        activity.startActivity(starter);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.receive);
    }

    @Override
    public void onWalletsLoaded(List<EthWallet> wallets) {
        // A null or empty result changes nothing, so the wallet passed in stays current.
        if (wallets != null && !wallets.isEmpty()) {
            this.wallets.clear();
            this.wallets.addAll(wallets);

            // In select mode picks the loaded wallet matching the current wallet's address;
            // otherwise, or if none matches, picks the first wallet.
            walletIndex = 0;
            // Example: in select mode, if the passed wallet's address equals the third loaded
            // wallet's, walletIndex becomes 2. Without a match it stays 0.
            if (selectMode && wallet != null) {
                for (int i = 0; i < wallets.size(); i++) {
                    if (TextUtils.equals(wallets.get(i).getAddress(), wallet.getAddress())) {
                        walletIndex = i;
                        break;
                    }
                }
            }
            // Replaces the passed object with the loaded one, so later reads use the list's copy.
            wallet = wallets.get(walletIndex);
            // Each wallet pick leads to a coin load, which arrives in onCoinsLoaded.
            presenter.loadLocalCoins(wallet);
        }
    }

    @Override
    public void onCoinsLoaded(List<Coin> coins) {
        if (coins != null && !coins.isEmpty()) {
            this.coins.clear();
            this.coins.addAll(coins);

            // Reset even when the views are not updated below, so on the first select-mode load
            // the coin popup preselects the first coin, not the coin passed in.
            coinIndex = 0;

            // Skipped only on the first load in select mode, keeping the coin drawn from the
            // extras. Any later load, such as one after selectWallet, shows the first coin.
            if(!selectMode || !firstLoad) {
                coin = coins.get(0);
                tvCoinName.setText(coin.getSymbol());
                tvDesc.setText(String.format(getString(R.string.receive_token_desc), coin.getSymbol()));

                tvWalletName.setText(wallet.getName() + "(" + wallet.getAddress() + ")");
                Bitmap bitmap = CodeUtils.createImage(wallet.getAddress(), 350, 350, null);
                ivQr.setImageBitmap(bitmap);

                GlideImageLoader.load(ivLogo, coin.getIcon());

                tvAddress.setText(wallet.getAddress());
            }

            // Cleared only by a non-empty result, so an empty first list keeps the skip in place
            // for the next load.
            firstLoad = false;
        }
    }

    @Override
    public void onWalletsError(String errMsg) {
        // Errors are only logged, and the screen keeps what it already shows.
        LogUtils.log(errMsg);
    }

    @Override
    public void onCoinsError(String errMsg) {
        LogUtils.log(errMsg);
    }

    @OnClick({R.id.tv_coin_name, R.id.rl_wallet_select, R.id.tv_address})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coin_name:
                // The popups open only after their lists have data.
                if (!coins.isEmpty())
                    new XPopup.Builder(this).asCustom(new SelectListPopup<Coin>(this, getString(R.string.select_coin), coins, coinIndex, index -> selectCoin(index))).show();
                break;
            case R.id.rl_wallet_select:
                if (!wallets.isEmpty()) {
                    new XPopup.Builder(this).asCustom(new SelectListPopup<EthWallet>(this, getString(R.string.sender_wallet), wallets, walletIndex, index -> selectWallet(index))).show();
                }
                break;
            case R.id.tv_address:
                //复制adderss
                ClipboardUtils.copy(ReceiveActivity.this, tvAddress.getText().toString().trim());
                showToast(getString(R.string.copy_clipboard));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the fields are set before any setup hook that
        // uses them.
        wallet = (EthWallet) getIntent().getSerializableExtra("wallet");
        coin = (Coin) getIntent().getSerializableExtra("coin");
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null) {
            qrBitmap = null;
        }
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // Starts the wallet, then coin, load chain once the screen is set up.
        presenter.loadAllWallets();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new WalletSelectPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rlRight.setVisibility(View.GONE);

        // In select mode the screen is filled at once from the extras, before any load result
        // arrives.
        if (selectMode) {
            tvCoinName.setText(coin.getSymbol());
            tvWalletName.setText(wallet.getName() + "(" + wallet.getAddress() + ")");
            Bitmap bitmap = CodeUtils.createImage(wallet.getAddress(), 350, 350, null);
            ivQr.setImageBitmap(bitmap);
            GlideImageLoader.load(ivLogo, coin.getIcon());
            tvAddress.setText(wallet.getAddress());

            tvDesc.setText(String.format(getString(R.string.receive_token_desc), coin.getSymbol()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive;
    }

    /**
     * Changes only the coin views, because the QR image and address belong to the wallet.
     */
    private void selectCoin(int index) {
        coinIndex = index;
        coin = coins.get(index);

        tvCoinName.setText(coin.getSymbol());
        tvDesc.setText(String.format(getString(R.string.receive_token_desc), coin.getSymbol()));

        GlideImageLoader.load(ivLogo, coin.getIcon());
    }

    /**
     * After the wallet views update, the coin reload resets the coin to the first of the new
     * wallet's list, since firstLoad is already false.
     */
    private void selectWallet(int index) {
        walletIndex = index;
        wallet = wallets.get(index);
        tvWalletName.setText(wallet.getName() + "(" + wallet.getAddress() + ")");
        Bitmap bitmap = CodeUtils.createImage(wallet.getAddress(), 350, 350, null);
        ivQr.setImageBitmap(bitmap);
        tvAddress.setText(wallet.getAddress());

        presenter.loadLocalCoins(wallet);
    }
}
