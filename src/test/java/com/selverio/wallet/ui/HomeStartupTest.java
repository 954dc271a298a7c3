/*
 * Starts the main screen over one stored wallet and a saved pending transaction, then waits for
 * start-up to finish its background loads. It expects the backend config, prices and per-chain gas
 * tiers to arrive, and the pending transaction's status to be updated. The block-explorer URL is
 * pointed at an unreachable port before start and restored in finally, so the test can see
 * start-up replace it. The test then walks the bottom navigation to each of the four pages and
 * checks the two-step back exit.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.network.BscWeb3Holder;
import com.selverio.wallet.ui.fragment.ContactFragment;
import com.selverio.wallet.ui.fragment.DAppFragment;
import com.selverio.wallet.ui.fragment.PersonalFragment;
import com.selverio.wallet.ui.fragment.WalletsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;

import java.math.BigInteger;

/**
 * Home start-up: what the main screen loads, its four pages and the double back to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartupTest {

    /** Stand-in account 9, which deployed the ETH token and is used by nothing else. */
    private static final String ACCOUNT_9 = "0xa0Ee7A142d267C1f36714E4a8F75612F20a79720";

    @Test
    public void startLoadsTheBackendAndChainsThenPagesSwitchAndBackTwiceLeaves() throws Exception {
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        Transaction pending = new Transaction();
        // Sends a zero-value ether transaction from ACCOUNT_9 to itself through
        // eth_sendTransaction, so the node signs it. Its hash becomes a pending local row whose
        // status start-up should set to 1.
        pending.setHash(Web3j.build(new HttpService(AppConstants.NodeUrls.ethNodeUrl)).ethSendTransaction(
                org.web3j.protocol.core.methods.request.Transaction.createEtherTransaction(
                        ACCOUNT_9, null, null, null, ACCOUNT_9, BigInteger.ZERO)).send().getTransactionHash());
        pending.setNetName(AppConstants.NetworkType.ETHEREUM.getName());
        DbOperations.saveTransaction(pending);
        String browser = AppConstants.NodeUrls.quarkScoutUrl;
        // Port 9 on localhost, so the value seen later can only have come from start-up replacing
        // it.
        AppConstants.NodeUrls.quarkScoutUrl = "http://127.0.0.1:9";
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        MainActivity main = controller.get();
        try {
            // Every start-up load must be in within 20 s: config, prices, ETH gas, the HECO fast
            // tier at 25, and the first saved transaction at status 1.
            assertTrue(Await.until(() -> MainActivity.appConfig != null && !MainActivity.getPrices().isEmpty()
                    && MainActivity.gasForChain(AppConstants.NetworkType.ETHEREUM) != null
                    && MainActivity.gasForChain(AppConstants.NetworkType.HECO).getFast() == 25
                    && DbOperations.loadAllTransactions().get(0).getStatus() == 1, 20000));
            assertEquals("http://127.0.0.1:8702", AppConstants.NodeUrls.quarkScoutUrl);
            // Node gas price in wei divided by 10^9 gives whole GWEI, truncated. The BSC fast tier
            // is expected at ten times that, for example 5 GWEI gives 50.
            int bscGwei = BscWeb3Holder.getBscWeb3().ethGasPrice().send().getGasPrice().divide(BigInteger.TEN.pow(9)).intValue();
            assertTrue(Await.until(() -> MainActivity.gasForChain(AppConstants.NetworkType.BSC).getFast() == bscGwei * 10, 5000));
        } finally {
            AppConstants.NodeUrls.quarkScoutUrl = browser;
        }

        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        int[] items = {R.id.page_home, R.id.page_web, R.id.page_web2, R.id.page_me};
        Class<?>[] pages = {WalletsFragment.class, ContactFragment.class, DAppFragment.class, PersonalFragment.class};
        // Goes from the last item back to the first, so each selection moves the pager, including
        // the selection that returns to page 0.
        for (int i = items.length - 1; i >= 0; i--) {
            navigation.setSelectedItemId(items[i]);
            shadowOf(getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which here matches the position.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].isInstance(page) && page.isResumed() && page.getView() != null);
        }

        // The first back press only shows the exit hint and keeps the screen open; the second
        // finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.tip_press_back_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.destroy();
    }
}
