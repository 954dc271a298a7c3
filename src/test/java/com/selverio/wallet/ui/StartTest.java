/*
 * Runs the splash screen with an empty database, with a stored wallet and with an unreachable
 * backend, checking which screen it starts and which coins it leaves stored. It then drives
 * WalletStartActivity's agreement, its create and import choices, and its storage-permission
 * request. Tests that need the agreement shown grant storage permissions first through
 * walletStart, while the permission test builds the screen without that grant.
 */
package com.selverio.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.selverio.wallet.R;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * App start: the splash routing, and the first-run gate of WalletStartActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String next(Activity from) {
        // Fails if no screen was started; otherwise returns the class name of the one that was.
        return Screens.started(from).getComponent().getClassName();
    }

    @Test
    public void splashSyncsAssetsAndOpensWalletStartWithoutWallet() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(WalletStartActivity.class.getName(), next(splash));
        // The splash has stored the synced coins by the time it moves on.
        assertFalse(DbOperations.loadAllCoins().isEmpty());
    }

    @Test
    public void splashOpensMainWithWalletStored() {
        EthWallet wallet = new EthWallet();
        wallet.setName("first");
        wallet.setAddress("0x0000000000000000000000000000000000000001");
        // A stored wallet routes the splash to the main screen, and the splash then finishes
        // itself.
        DbOperations.saveWallet(wallet);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFallsBackToBuiltInAssetsWhenBackendIsDown() {
        String backend = AppConstants.NodeUrls.qkiScanUrl;
        // Points the backend URL at a local port so the asset sync fails. The finally block
        // restores it even when no screen starts, so later tests keep the real URL.
        AppConstants.NodeUrls.qkiScanUrl = "http://127.0.0.1:9/";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            next(splash);
        } finally {
            AppConstants.NodeUrls.qkiScanUrl = backend;
        }
        List<String> names = new ArrayList<>();
        for (Coin coin : DbOperations.loadAllCoins()) {
            names.add(coin.getName());
        }
        // With the backend down, only the built-in coins are stored, Ethereum then QKI, in that
        // order.
        assertEquals(List.of("Ethereum", "QKI"), names);
    }

    private static WalletStartActivity walletStart() {
        // Granting both storage permissions lets the screen show the agreement; without the grant
        // it asks for permissions instead, as storagePermissionIsAskedFirst shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(WalletStartActivity.class).setup().get();
    }

    @Test
    public void agreementAcceptedIsRemembered() {
        WalletStartActivity start = walletStart();
        start.findViewById(R.id.agree).performClick();
        // Agreeing removes the agreement views without leaving the screen, and a second screen
        // built afterwards shows none, so the choice was remembered.
        assertNull(start.findViewById(R.id.agree));
        assertFalse(start.isFinishing());
        assertNull(walletStart().findViewById(R.id.agree));
    }

    @Test
    public void disagreeingLeavesTheApp() {
        WalletStartActivity start = walletStart();
        SecurityManager before = System.getSecurityManager();
        // Allows every permission check, so that putting the old manager back in finally works. It
        // turns System.exit into a SecurityException carrying the exit status, so the test process
        // survives the exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            start.findViewById(R.id.disagree).performClick();
            fail("the app did not exit");
        } catch (SecurityException exit) {
            // Disagreeing must exit with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // decodeBool defaults to true, so this passes whether the flag is true or was never
        // written, and fails only if disagreeing stored false.
        assertTrue(MMKV.defaultMMKV().decodeBool("is_protocol", true));
    }

    @Test
    public void createAndImportChoicesOpenTheirScreens() {
        // The flag is written before the screen is built, so the new screen sees it.
        MMKV.defaultMMKV().encode("is_protocol", false);
        WalletStartActivity start = walletStart();
        start.findViewById(R.id.tv_createWallet).performClick();
        assertEquals(CreateWalletMnemonicActivity.class.getName(), next(start));
        // The import choice first shows a pick between private key and mnemonic, and each pick
        // starts its own screen, checked in turn.
        start.findViewById(R.id.tv_importWallet).performClick();
        start.findViewById(R.id.import_by_private_key).performClick();
        assertEquals(PrivateImportActivity.class.getName(), next(start));
        start.findViewById(R.id.tv_importWallet).performClick();
        start.findViewById(R.id.import_by_mnemonic).performClick();
        assertEquals(MnemonicImportActivity.class.getName(), next(start));
    }

    @Test
    public void storagePermissionIsAskedFirst() {
        WalletStartActivity start = Robolectric.buildActivity(WalletStartActivity.class).setup().get();
        assertNull(start.findViewById(R.id.agree));
        // Without the grant, the agreement is not shown and a permission request is made instead.
        assertEquals(122, shadowOf(start).getLastRequestedPermission().requestCode);
    }
}
