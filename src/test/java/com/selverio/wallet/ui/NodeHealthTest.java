/*
 * Tests the main screen's node health check. The RxJava computation scheduler is replaced by a
 * TestScheduler, so a minute passes only when the test advances it. The QKI URL is pointed at an
 * address that does not answer, the clock is advanced by one minute, and the test waits for the
 * URL to change to one of the config's QKI nodes and for the rebuilt client to report the expected
 * chain id. The @After method restores the static URL, the client and the schedulers.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selverio.wallet.Await;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.network.RpcWeb3Holder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Node health: the QKI node is asked for its block every minute; when it does not answer, the main
 * screen moves to another node of the config and rebuilds the client.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeHealthTest {

    /**
     * Captured at construction, before the test overwrites the static URL.
     */
    private final String node = AppConstants.NodeUrls.qkiRpcUrl;

    @After
    public void restoreNode() {
        // Without this reset, later tests would run their computation work on a scheduler whose
        // clock never moves.
        RxJavaPlugins.reset();
        AppConstants.NodeUrls.qkiRpcUrl = node;
        RpcWeb3Holder.resetRpcWeb3();
    }

    @Test
    public void aNodeThatStopsAnsweringIsReplacedByOneOfTheConfig() throws Exception {
        TestScheduler minutes = new TestScheduler();
        // Must be installed before the main screen starts, so that its periodic check is scheduled
        // on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> minutes);
        HomeFixture.wallet("home", HomeFixture.ACCOUNT_4, true);
        ActivityController<MainActivity> controller = HomeFixture.startMain();
        assertTrue(Await.until(() -> MainActivity.appConfig != null, 20000));

        String dead = "http://127.0.0.1:9";
        AppConstants.NodeUrls.qkiRpcUrl = dead;
        // Rebuilds the client so that the next check actually calls the address that does not
        // answer.
        RpcWeb3Holder.resetRpcWeb3();
        // One minute of virtual time triggers one check.
        minutes.advanceTimeBy(1, TimeUnit.MINUTES);
        assertTrue(Await.until(() -> !dead.equals(AppConstants.NodeUrls.qkiRpcUrl), 5000));
        assertTrue(MainActivity.appConfig.getNetwork().getQKI().getNode().contains(AppConstants.NodeUrls.qkiRpcUrl));
        assertEquals(BigInteger.valueOf(20181205), RpcWeb3Holder.getRpcWeb3().ethChainId().send().getChainId());
        controller.destroy();
    }
}
