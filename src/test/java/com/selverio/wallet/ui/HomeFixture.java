package com.selverio.wallet.ui;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Stored wallets with Ethereum coins, and the main screen started over them, as after setup.
 */
public final class HomeFixture {

    /** Stand-in accounts 4 and 5: funded, no tokens, no history. */
    public static final String ACCOUNT_4 = "0x15d34AAf54267DB7D7c367839AAf71A00a2C6A65";
    public static final String ACCOUNT_5 = "0x9965507D1a55bcC2695C58ba16FB37d819B0A4dc";
    public static final String USDT = "0x700b6a60ce7eaaea56f065753d8dcb9653dbad35";

    private HomeFixture() {
    }

    /** A stored wallet holding the active coins ETH and USDT of the Ethereum network. */
    public static EthWallet wallet(String name, String address, boolean backedUp) {
        EthWallet wallet = new EthWallet();
        wallet.setName(name);
        wallet.setAddress(address);
        wallet.setIsBackup(backedUp);
        DbOperations.saveWallet(wallet);
        DbOperations.saveCoins(Arrays.asList(coin(name, "Ethereum", "", 18, null), coin(name, "USDT", USDT, 6, null)));
        return wallet;
    }

    /** An Ethereum coin of a wallet; contract "" is the network's own coin. */
    public static Coin coin(String walletName, String name, String contract, int decimals, String balance) {
        Coin.Network network = new Coin.Network();
        network.setId(2);
        network.setName("Ethereum");
        return new Coin(null, name, name.equals("Ethereum") ? "ETH" : name, null, walletName, decimals, 8, contract,
                1, contract.isEmpty() ? 1 : 0, balance, null, network, 0, 0);
    }

    public static ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }
}
