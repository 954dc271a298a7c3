/*
 * Tests WalletActivity and the coin-choosing screens on a wallet built from a fixed private key.
 * setUp saves the wallet as "Daily" and copies the main coins to it. Each test then reads
 * balances, coins and custom tokens back through DbOperations. On-screen balances are checked
 * against each network's JSON-RPC node, found through AppConstants.NETWORKS. Each tap is checked
 * through the intent the screen started.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.Screens.next;
import static com.selverio.wallet.ui.Screens.started;
import static com.selverio.wallet.ui.Screens.tap;
import static com.selverio.wallet.ui.Screens.toast;
import static com.selverio.wallet.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.NetworkInfo;
import com.selverio.wallet.data.entity.eventbus.CoinChangeEvent;
import com.selverio.wallet.data.service.EthService;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.adapter.AssetAdapter;
import com.selverio.wallet.ui.adapter.CurrencyAddAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.http.HttpService;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

/**
 * A wallet's detail screen, its coins chosen later, and a custom token added by contract address.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletDetailTest {

    /** Account 2 of the local chains: coins on every chain and 10000 USDT on ETH. */
    private static final String KEY = "0x5de4111afa1a4b94908f83103eb1f1706367c2e68ca870fc3fb9a804cdab365a";
    /**
     * Token contract entered on BSC; the screen must read the symbol BUSD and 18 decimals from it.
     */
    private static final String BUSD = "0x7ef8e99980da5bcedcf7c10f41e55f759f6a174b";

    private EthWallet wallet;

    @Before
    public void setUp() throws Exception {
        Screens.supportedAssets();
        wallet = EthService.generateWalletByPrivateKey("Daily", "abc123", KEY);
        DbOperations.saveWallet(wallet);
        // Gives "Daily" the main coins that the detail list shows.
        WalletPresenterImpl.copyMainCoins("Daily", wallet);
    }

    private static Intent walletIntent(EthWallet wallet, Class<?> screen) {
        // Passes the wallet under the "wallet" extra, the one each screen reads.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("wallet", wallet);
    }

    @Test
    public void showsEachCoinsBalanceFromItsChainAndTheTotalValue() throws Exception {
        WalletActivity detail = Robolectric.buildActivity(WalletActivity.class, walletIntent(wallet, WalletActivity.class)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        AssetAdapter coins = (AssetAdapter) list.getAdapter();
        // Waits for four coins and a first balance other than "0", so the loop below compares
        // loaded balances.
        assertTrue(Await.until(() -> coins.getData().size() == 4 && !"0".equals(coins.getData().get(0).getBalance()), 10000));
        BigDecimal total = BigDecimal.ZERO;
        for (Coin coin : coins.getData()) {
            // Each coin is checked against its own network's node, as an exact wei string.
            Web3j chain = Web3j.build(new HttpService(rpcUrl(coin.getNetwork().getName())));
            BigInteger balance = chain.ethGetBalance(wallet.getAddress(), DefaultBlockParameterName.LATEST).send().getBalance();
            assertEquals(coin.getSymbol(), balance.toString(), coin.getBalance());
            // Sums the per-coin values; the header truncates the sum to two decimals, so 12.349
            // would show as "12.34".
            total = total.add(new BigDecimal(coin.getValue()));
        }
        assertEquals(total.setScale(2, RoundingMode.DOWN).toPlainString(), ((TextView) detail.findViewById(R.id.tv_cny_asset)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_backup).getVisibility());

        // Takes the orphan coin at index 4 and copies it into "Daily" as the USDT row.
        Coin usdt = DbOperations.findOrphanCoins().get(4);
        usdt.setId(null);
        usdt.setWalletName("Daily");
        DbOperations.saveCoins(List.of(usdt));
        // The event makes the screen reload its coins; the wait then expects a fifth row with a
        // loaded balance.
        EventBus.getDefault().post(new CoinChangeEvent("Daily"));
        assertTrue(Await.until(() -> coins.getData().size() == 5 && !"0".equals(coins.getData().get(4).getBalance()), 10000));

        tap(detail, R.id.iv_add);
        Intent add = started(detail);
        assertEquals(CurrencyAddActivity.class.getName(), add.getComponent().getClassName());
        // The default here is true, so a missing extra also fails this check.
        assertFalse(add.getBooleanExtra("is_first", true));
        tap(detail, R.id.tv_edit);
        assertEquals(EditWalletActivity.class.getName(), started(detail).getComponent().getClassName());
        tap(detail, R.id.tv_transactions);
        assertEquals(WalletTransactionsActivity.class.getName(), started(detail).getComponent().getClassName());
        Screens.layOut(list);
        // Tapping the first coin row opens its transactions.
        list.getChildAt(0).performClick();
        assertEquals(TransactionsActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    /**
     * Finds a network's RPC URL by name, and throws for a name that AppConstants.NETWORKS does not
     * list.
     */
    private static String rpcUrl(String network) {
        for (NetworkInfo info : AppConstants.NETWORKS) {
            if (info.name.equals(network)) {
                return info.rpcUrl;
            }
        }
        throw new IllegalArgumentException(network);
    }

    @Test
    public void choosesCoinsLaterAndAddsACustomToken() {
        CurrencyAddActivity coins = Robolectric.buildActivity(CurrencyAddActivity.class,
                walletIntent(wallet, CurrencyAddActivity.class).putExtra("is_first", false)).setup().get();
        RecyclerView list = coins.findViewById(R.id.recyclerView);
        // Waits for nine items before using the adapter's footer, whose first child opens the
        // custom token screen.
        assertTrue(Await.until(() -> list.getAdapter().getItemCount() == 9, 5000));
        ((CurrencyAddAdapter) list.getAdapter()).getFooterLayout().getChildAt(0).performClick();

        CustomCurrencyAddActivity custom = next(coins, CustomCurrencyAddActivity.class);
        // An address the screen rejects on the default network with the not-a-token toast.
        type(custom, R.id.et_contract, "0x90F79bf6EB2c4f870365E785982E1f101E93b906");
        tap(custom, R.id.tv_confirm);
        assertTrue(Await.until(() -> custom.getString(R.string.customize_currency_not_token).equals(toast()), 10000));
        tap(custom, R.id.tv_network);
        RecyclerView networks = custom.findViewById(R.id.recyclerView);
        Screens.layOut(networks);
        // Row 3 of the network list, which the saved coin below shows as BSC.
        networks.getChildAt(3).performClick();
        type(custom, R.id.et_contract, BUSD);
        tap(custom, R.id.tv_confirm);
        // The screen finishes once the token has been read and saved.
        assertTrue(Await.until(custom::isFinishing, 10000));
        Coin added = DbOperations.findCustomizedCoins("Daily").get(0);
        assertEquals("BUSD", added.getSymbol());
        assertEquals(18, added.getDecimals());
        assertEquals("BSC", added.getNetwork().getName());

        CurrencyAddAdapter rows = (CurrencyAddAdapter) list.getAdapter();
        // The coin list reloads and includes the custom coin, flagged by isCustomize == 1.
        assertTrue(Await.until(() -> rows.getData().stream().anyMatch(coin -> coin.getIsCustomize() == 1), 5000));
        assertEquals(8, rows.getData().size());
        Screens.layOut(list);
        // Row 5 is USDT; tapping its switch turns it on before confirming.
        assertEquals("USDT", rows.getData().get(5).getSymbol());
        list.getChildAt(5).findViewById(R.id.switch_bar).performClick();
        tap(coins, R.id.tv_confirm);
        assertTrue(Await.until(coins::isFinishing, 5000));
        assertEquals(8, DbOperations.findCoinsByWallet("Daily").size());
        // All eight coins stay stored for the wallet, and six of them are active after the toggle.
        assertEquals(6, DbOperations.findActiveCoins("Daily").size());
    }
}
