/*
 * Opens DAppActivity the way DAppSearchActivity does, through DAppActivity.start, then checks that
 * the web view loads the DApp's href under its name and that back finishes the page.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.DApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A centralised DApp's page (DAppActivity, a plain web page): the address loaded under its
 * title; back leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void centralisedDAppOpensItsPageUnderItsTitle() {
        DAppSearchActivity from = Robolectric.buildActivity(DAppSearchActivity.class).setup().get();
        DApp exchange = DAppScreens.dApp("Demo Exchange", "http://127.0.0.1:8700/www/exchange/", 0);
        // Under Robolectric, start records the intent; Screens.started reads it back to build the
        // page.
        DAppActivity.start(from, exchange);
        DAppActivity page = Robolectric.buildActivity(DAppActivity.class, Screens.started(from)).setup().get();
        // The page adds its WebView as the first child of webContainer.
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.webContainer)).getChildAt(0);
        assertEquals(exchange.href, shadowOf(web).getLastLoadedUrl());
        assertEquals("Demo Exchange", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
