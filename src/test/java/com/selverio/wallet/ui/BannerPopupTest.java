/*
 * Starts the main screen with a home wallet and waits up to 20 s for the banner view. After a tap
 * on the banner, DAppWebActivity must start carrying the DApp named QKI name demo, and the banner
 * view must be gone.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selverio.wallet.Await;
import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home banner (position 4) pops up over the main screen; a tap opens its DApp.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPopupTest {

    @Test
    public void theBannerShowsAndOpensItsDApp() {
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        MainActivity main = controller.get();
        assertTrue(Await.until(() -> main.findViewById(R.id.iv_banner) != null, 20000));
        main.findViewById(R.id.iv_banner).performClick();
        // The started activity is awaited for up to 10 s rather than read at once. The banner view
        // is no longer found afterwards, so the tap also dismisses the popup.
        Intent intent = Await.startedActivity(main, 10000);
        assertEquals(DAppWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("QKI name demo", ((DApp) intent.getSerializableExtra("dapp")).name);
        assertNull(main.findViewById(R.id.iv_banner));
        controller.destroy();
    }
}
