/*
 * Starts MainActivity through HomeFixture with two stored wallets, or with none, and checks the
 * home page's asset rows, CNY and USDT totals, backup tip and unread dot. Expected amounts come
 * either from the local ETH node, read with web3j, or from coins shown directly with showCoinList.
 * Ethereum totals follow balance × 1800.00 × 7.10, truncated to cents for each wallet. Each test
 * destroys its ActivityController at the end.
 */
package com.selverio.wallet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.network.ApiClient;
import com.selverio.wallet.ui.HomeFixture;
import com.selverio.wallet.ui.MainActivity;
import com.selverio.wallet.ui.ReceiveActivity;
import com.selverio.wallet.ui.Screens;
import com.selverio.wallet.ui.SendActivity;
import com.selverio.wallet.ui.WalletActivity;
import com.selverio.wallet.ui.WalletStartActivity;
import com.selverio.wallet.util.DecimalFormatter;
import com.selverio.wallet.util.DeviceInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.http.HttpService;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;

/**
 * The home page: wallets, their assets read from the chains and their worth from the backend's
 * prices, and where its taps lead.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAssetsTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(MainActivity main, int id) {
        return main.findViewById(id);
    }

    private static String started(MainActivity main) {
        return Screens.started(main).getComponent().getClassName();
    }

    /**
     * Reads an account's wei balance from the local node; IOException is rethrown unchecked so the
     * call fits inside the Await.until lambda.
     */
    private static BigInteger balance(String address) {
        try {
            return Web3j.build(new HttpService("http://127.0.0.1:8545"))
                    .ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void overviewSumsTheChainsBalancesAndLeadsToSendReceiveAndWallet() throws Exception {
        // Wallet B is added with false, and the backup tip below names B.
        HomeFixture.wallet("A", HomeFixture.ACCOUNT_4, true);
        HomeFixture.wallet("B", HomeFixture.ACCOUNT_5, false);
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        MainActivity main = controller.get();
        RecyclerView assets = list(main, R.id.recycler_view_asset);
        // Other runs may move these accounts' coins meanwhile: the row must match the chains at some point.
        assertTrue(Await.until(() -> assets.getChildCount() == 2 && ((TextView) assets.getChildAt(0).findViewById(R.id.tv_balance))
                .getText().toString().equals(DecimalFormatter.formatAmount(new BigDecimal(
                        balance(HomeFixture.ACCOUNT_4).add(balance(HomeFixture.ACCOUNT_5))), 18, 8)), 20000));
        // The second asset row shows "0" as its balance.
        assertEquals("0", ((TextView) assets.getChildAt(1).findViewById(R.id.tv_balance)).getText().toString());
        BigDecimal cny = BigDecimal.ZERO;
        for (String wallet : Arrays.asList("A", "B")) {
            // The first active coin of each wallet holds its balance in wei, stored as a decimal
            // string.
            BigInteger wei = new BigInteger(DbOperations.findActiveCoins(wallet).get(0).getBalance());
            // For each wallet this computes wei / 10^18 × 1800.00 × 7.10, truncated to cents; for
            // example, 1.5 ETH gives 1.5 × 1800 × 7.10 = 19170.00.
            cny = cny.add(new BigDecimal(wei).movePointLeft(18).multiply(new BigDecimal("1800.00"))
                    .multiply(new BigDecimal("7.10")).setScale(2, RoundingMode.DOWN));
        }
        // Trailing zeros are dropped, so 19170.00 is expected as "19170".
        String cnyText = cny.stripTrailingZeros().toPlainString();
        assertTrue(Await.until(() -> cnyText.equals(text(main, R.id.tv_cny_asset)), 5000));
        // The USDT total is the CNY total divided by 7.10 at the CNY total's scale, then truncated
        // to cents.
        assertEquals(cny.divide(new BigDecimal("7.10"), RoundingMode.DOWN).setScale(2, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString(), text(main, R.id.tv_usdt_asset));

        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_backup).getVisibility());
        assertEquals(main.getString(R.string.import_back_up_tip, "B"), text(main, R.id.tv_desc));
        // Asks the backend for the unread count directly, so the dot is checked against the same
        // answer.
        int unread = ApiClient.getInstance().getNewMessageCount(DeviceInfo.get(main)).blockingFirst().getData().count;
        assertTrue(Await.until(() -> main.findViewById(R.id.iv_point).getVisibility() == (unread > 0 ? View.VISIBLE : View.GONE), 5000));

        main.findViewById(R.id.check_view).performClick();
        // The eye toggle masks the total and stores false under "is_show" in MMKV.
        assertEquals("**********", text(main, R.id.tv_cny_asset));
        assertFalse(MMKV.defaultMMKV().decodeBool("is_show", true));

        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh_layout);
        refresh.setRefreshing(true);
        Screens.refresh(refresh);
        // Refreshing must end within 5 s, with the indicator turned off.
        assertTrue(Await.until(() -> !refresh.isRefreshing(), 5000));

        // Tapping the first asset row opens its options; the row is tapped again before choosing
        // receive.
        assets.getChildAt(0).performClick();
        main.findViewById(R.id.tv_option_send).performClick();
        assertEquals(SendActivity.class.getName(), started(main));
        assets.getChildAt(0).performClick();
        main.findViewById(R.id.tv_option_receive).performClick();
        assertEquals(ReceiveActivity.class.getName(), started(main));
        // The second wallet row opens WalletActivity for wallet B.
        list(main, R.id.recycler_view_wallet).getChildAt(1).performClick();
        Intent wallet = Screens.started(main);
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("B", ((EthWallet) wallet.getSerializableExtra("wallet")).getName());
        controller.destroy();
    }

    /** Known balances of two wallets: the rows add them up, the totals use the first price's CNY rate. */
    @Test
    public void assetRowsAndTotalsOnKnownBalances() {
        HomeFixture.wallet("A", HomeFixture.ACCOUNT_4, true);
        HomeFixture.wallet("B", HomeFixture.ACCOUNT_5, true);
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        MainActivity main = controller.get();
        WalletsFragment home = (WalletsFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(home);
        // Waits for prices and for wallet B's stored balance, then idles the main looper so that
        // pending posts run before the fixed list is shown.
        assertTrue(Await.until(() -> !MainActivity.getPrices().isEmpty()
                && DbOperations.findActiveCoins("B").get(0).getBalance() != null, 20000));
        shadowOf(getMainLooper()).idle();

        // Fixed balances: 1.5 ETH and 10.5 USDT (6 decimals) in A, and 0.25 ETH in B.
        home.showCoinList(Arrays.asList(
                HomeFixture.coin("A", "Ethereum", "", 18, "1500000000000000000"),
                HomeFixture.coin("A", "USDT", HomeFixture.USDT, 6, "10500000"),
                HomeFixture.coin("B", "Ethereum", "", 18, "250000000000000000")));
        RecyclerView assets = list(main, R.id.recycler_view_asset);
        // A comes to 19170.00 + 10.5 × 7.10 (74.55) = 19244.55, and B to 0.25 × 1800 × 7.10 =
        // 3195.00; together they make 22439.55.
        assertTrue(Await.until(() -> "22439.55".equals(text(main, R.id.tv_cny_asset)), 5000));
        // Each asset row sums a coin across wallets: 1.5 + 0.25 ETH gives 1.75.
        assertEquals("1.75", ((TextView) assets.getChildAt(0).findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("10.5", ((TextView) assets.getChildAt(1).findViewById(R.id.tv_balance)).getText().toString());
        // The USDT total is 22439.55 / 7.10 = 3160.5.
        assertEquals("3160.5", text(main, R.id.tv_usdt_asset));
        RecyclerView wallets = list(main, R.id.recycler_view_wallet);
        assertEquals("¥ 19244.55", ((TextView) wallets.getChildAt(0).findViewById(R.id.tv_wallet_value)).getText().toString());
        assertEquals("¥ 3195.00", ((TextView) wallets.getChildAt(1).findViewById(R.id.tv_wallet_value)).getText().toString());
        controller.destroy();
    }

    @Test
    public void withoutWalletsTheHomeGoesBackToWalletStart() {
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        MainActivity main = controller.get();
        // With no wallet stored, the home page finishes and starts WalletStartActivity.
        assertTrue(Await.until(main::isFinishing, 5000));
        assertEquals(WalletStartActivity.class.getName(), started(main));
        controller.destroy();
    }
}
