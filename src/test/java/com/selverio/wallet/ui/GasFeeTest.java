/*
 * Checks the gas fee screen that the send screen opens, and the fee the send screen shows once a
 * choice comes back. send() reaches the send screen through a wallet's ETH history. openFee()
 * waits for the default fee line, taps the fee button and captures the request, and each test
 * starts FreeActivity by hand with that captured intent. One test picks a tier and returns it
 * through receiveResult. The other checks the custom price and limit refusals and the extras a
 * valid custom choice returns.
 */
package com.selverio.wallet.ui;

import static com.selverio.wallet.ui.TxFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.EthWallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The gas fee screen (request 666 of the send screen): the gas station's tiers, the custom price
 * and limit, and the choice coming back into the send screen's fee.
 */
@RunWith(RobolectricTestRunner.class)
public class GasFeeTest {

    /** The fee screen the send screen opens, once the fast tier and the estimate (21000) are in. */
    private static ShadowActivity.IntentForResult openFee(SendActivity send) {
        // 0.00042 ETH is the 21000 estimate times the 20 GWEI fast tier: 420000 GWEI. The line
        // appears only after both have loaded, hence the wait of up to 15 s.
        assertTrue(Await.until(() -> text(send, R.id.tv_free_value).equals("0.00042 ETH"), 15000));
        Screens.tap(send, R.id.btn_free);
        // Robolectric does not start the fee screen, so the request code and intent are taken from
        // what the send screen asked for.
        return shadowOf(send).getNextStartedActivityForResult();
    }

    private static SendActivity send(EthWallet wallet) throws Exception {
        TransactionsActivity history = TxFixture.history(wallet, TxFixture.coin(wallet, "ETH"));
        Screens.tap(history, R.id.tv_send);
        return Screens.next(history, SendActivity.class);
    }

    @Test
    public void aTierPickedComesBackIntoTheSendFee() throws Exception {
        SendActivity send = send(TxFixture.wallet("tier"));
        ShadowActivity.IntentForResult request = openFee(send);
        assertEquals(666, request.requestCode);

        FreeActivity fee = PersonalFixture.open(FreeActivity.class, request.intent);
        assertEquals("30.00 GWEI", text(fee, R.id.tv_fastest_free));
        assertEquals("20.00 GWEI", text(fee, R.id.tv_fast_free));
        assertEquals("15.00 GWEI", text(fee, R.id.tv_normal_free));
        assertEquals("10.00 GWEI", text(fee, R.id.tv_slow_free));
        assertEquals("< 10 min", text(fee, R.id.tv_slow_time));
        // A custom price of 30 is typed, but tapping the slow tier afterwards wins: the result
        // carries "10.00" rather than the typed value.
        Screens.tap(fee, R.id.cl_customize);
        ((EditText) fee.findViewById(R.id.et_price)).setText("30");
        Screens.tap(fee, R.id.cl_slow);
        // 21000 gas at the 10 GWEI slow tier is 210000 GWEI, shown as 0.00021 ETH.
        assertEquals("0.00021 ETH", text(fee, R.id.tv_free));
        Screens.tap(fee, R.id.tv_confirm);

        assertEquals(Activity.RESULT_OK, shadowOf(fee).getResultCode());
        Intent result = shadowOf(fee).getResultIntent();
        assertEquals("10.00", result.getStringExtra("gas_price"));
        // Hands the fee screen's result to the send screen under the same request, which rewrites
        // its fee line to the chosen tier.
        shadowOf(send).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("0.00021 ETH", text(send, R.id.tv_free_value));
    }

    @Test
    public void customPriceBelowTheNetworkFloorOrLimitBelow21000IsRefused() throws Exception {
        FreeActivity fee = PersonalFixture.open(FreeActivity.class, openFee(send(TxFixture.wallet("custom"))).intent);
        Screens.tap(fee, R.id.cl_customize);
        EditText price = fee.findViewById(R.id.et_price);
        EditText limit = fee.findViewById(R.id.et_gas);

        // A price of 29 is refused here, while 30 passes further down, so with these tiers the
        // floor lies between them.
        price.setText("29");
        limit.setText("50000");
        Screens.tap(fee, R.id.tv_confirm);
        assertEquals(fee.getString(R.string.gas_price_submit_failure), ShadowToast.getTextOfLatestToast());
        price.setText("30");
        // With the price now accepted, a limit one below 21000 gives the limit message instead.
        limit.setText("20999");
        Screens.tap(fee, R.id.tv_confirm);
        assertEquals(fee.getString(R.string.gas_limit_submit_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(fee.isFinishing());

        // Exactly 21000 passes, so the limit bound includes 21000.
        limit.setText("21000");
        Screens.tap(fee, R.id.tv_confirm);
        Intent result = shadowOf(fee).getResultIntent();
        // A custom price comes back as typed ("30"), not formatted to two decimals as a tier price
        // is ("10.00").
        assertEquals("30", result.getStringExtra("gas_price"));
        assertEquals(21000L, result.getLongExtra("gas_limit", 0));
        // The custom path marks its result with type 4.
        assertEquals(4, result.getIntExtra("type", 0));
    }
}
