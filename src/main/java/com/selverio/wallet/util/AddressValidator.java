/*
 * Static checks on user input for the wallet: whether a string is a 40-hex-digit address, whether
 * it holds twelve space-separated words, and whether an address belongs to a wallet stored in the
 * local database. The mnemonic and private-key checks first derive an address through EthService
 * and then reuse that database lookup.
 */
package com.selverio.wallet.util;

import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.service.EthService;
import com.selverio.wallet.greendao.db.DbOperations;

import org.web3j.utils.Numeric;

import java.util.List;

/**
 * 地址校验
 */
public class AddressValidator {

    public static boolean isValidAddress(String input) {
        // Numeric.toBigIntNoPrefix throws NumberFormatException on any non-hex character. The
        // length test then requires exactly 40 digits, so "0x" plus 40 hex digits passes and 39
        // digits fail.
        String cleanInput = Numeric.cleanHexPrefix(input);
        try {
            Numeric.toBigIntNoPrefix(cleanInput);
        } catch (NumberFormatException e) {
            return false;
        }
        return (cleanInput.length() == 40);
    }

    /**
     * 是否助记词
     * @param input input
     * @return boolean
     */
    public static boolean isMnemonic(String input) {
        // Two spaces in a row produce an empty piece and change the count.
        return input.split(" ").length == 12;
    }

    /**
     * 是否本钱包地址
     * @param address address
     * @return boolean
     */
    public static boolean isOwnedAddress(String address) {
        List<EthWallet> wallets = DbOperations.loadAllEthWallets();
        if (wallets == null)
            return false;
        for (EthWallet wallet : wallets) {
            if (address.equalsIgnoreCase(wallet.getAddress()))
                return true;
        }
        return false;
    }

    /**
     * 助记词是否本钱包
     * @param mnemonic mnemonic
     * @return boolean
     */
    public static boolean isOwnedMnemonic(String mnemonic) {
        return isOwnedAddress(EthService.generateAddressByMnemonic(mnemonic));
    }


    /**
     * 私钥是否本钱包
     * @param privateKey privateKey
     * @return boolean
     */
    public static boolean isOwnedPrivateKey(String privateKey) {
        return isOwnedAddress(EthService.generateAddressByPrivateKey(privateKey));
    }

}
