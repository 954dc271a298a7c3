/*
 * Builds Ethereum wallet records from fresh entropy, a user mnemonic or a raw private key, and
 * offers helpers that turn a mnemonic or key into a key string or address. Each mnemonic path
 * seeds BIP32 and walks the fixed BIP44_PATH through deriveKeyPair, so the wallets and the
 * standalone helpers agree on keys. Records keep the address in clear, while the mnemonic and
 * private key go through KeyUtils.encrypt and the password through PasswordCipher.encrypt. Chinese
 * mnemonics are built locally by chineseMnemonic; others come from web3j's MnemonicUtils.
 */
package com.selverio.wallet.data.service;

import androidx.annotation.Nullable;

import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.ChineseWordList;
import com.selverio.wallet.util.KeyUtils;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.util.PasswordCipher;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.utils.Numeric;

import static org.web3j.crypto.Bip32ECKeyPair.HARDENED_BIT;

public class EthService {
    /** BIP44 m/44'/60'/0'/0/0: every key this app derives from a mnemonic. */
    private static final int[] BIP44_PATH = {44 | HARDENED_BIT, 60 | HARDENED_BIT, HARDENED_BIT, 0, 0};

    public static EthWallet generateBIP44Wallet(String walletName, String password, AppConstants.Language language) throws Exception {
        StringBuilder sb = new StringBuilder();
        // 16 bytes is 128 bits of entropy, which yields a 12-word mnemonic in either language.
        byte[] initialEntropy = new byte[16];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(initialEntropy);
        sb.append(language == AppConstants.Language.CHINESE
                ? chineseMnemonic(initialEntropy) : MnemonicUtils.generateMnemonic(initialEntropy));
        // The seed hashes the mnemonic text itself, so trimming keeps stray edge spaces from
        // changing the derived key and address.
        String mnemonicCode = sb.toString().trim();

        byte[] seed = MnemonicUtils.generateSeed(mnemonicCode, null);
        Bip32ECKeyPair keyPair = deriveKeyPair(seed);
        // Pads to 64 hex digits, so a key whose top byte is zero still prints as a full 32-byte
        // value after 0x.
        String privateKey = "0x" + Numeric.toHexStringNoPrefixZeroPadded(keyPair.getPrivateKey(), 64);
        String address = "0x" + Keys.getAddress(keyPair);
        LogUtils.debug("address: " + address);

        EthWallet wallet = new EthWallet();
        wallet.setName(walletName);
        wallet.setIsBackup(false);
        wallet.setAddress(address);
        wallet.setMnemonics(KeyUtils.encrypt(mnemonicCode));
        wallet.setPrivateKey(KeyUtils.encrypt(privateKey));
        wallet.setPassword(PasswordCipher.encrypt(password));

        // Checks each stored ciphertext against its plaintext with KeyUtils.verify; if either
        // check fails the method throws and no wallet is returned.
        if (!KeyUtils.verify(privateKey, wallet.getPrivateKey()) ||
                !KeyUtils.verify(mnemonicCode, wallet.getMnemonics())) {
            throw new Exception("encryption and decryption verification failed");
        }
        return wallet;
    }

    public static EthWallet generateBIP44WalletByMnemonic(String walletName, String password, String mnemonic) throws Exception {
        // The mnemonic is used exactly as given, with no trimming or checking here, so the caller
        // must supply the precise words.
        byte[] seed = MnemonicUtils.generateSeed(mnemonic, null);
        Bip32ECKeyPair keyPair = deriveKeyPair(seed);
        String privateKey = "0x" + Numeric.toHexStringNoPrefixZeroPadded(keyPair.getPrivateKey(), 64);
        String address = "0x" + Keys.getAddress(keyPair);
        LogUtils.debug("address: " + address);

        EthWallet wallet = new EthWallet();
        wallet.setName(walletName);
        wallet.setIsBackup(false);
        wallet.setAddress(address);
        wallet.setMnemonics(KeyUtils.encrypt(mnemonic));
        wallet.setPrivateKey(KeyUtils.encrypt(privateKey));
        wallet.setPassword(PasswordCipher.encrypt(password));
        return wallet;
    }

    public static EthWallet generateWalletByPrivateKey(String walletName, String password, String privateKey) throws Exception {
        // Numeric.toBigInt accepts the hex with or without a 0x prefix.
        BigInteger privateKeyValue = Numeric.toBigInt(privateKey);
        ECKeyPair keyPair = ECKeyPair.create(privateKeyValue);
        String publicKey = Numeric.toHexStringWithPrefix(keyPair.getPublicKey());
        LogUtils.debug("publicKey: " + publicKey);

        String address = "0x" + Keys.getAddress(publicKey);
        LogUtils.debug("address: " + address);

        EthWallet wallet = new EthWallet();
        wallet.setName(walletName);
        wallet.setIsBackup(false);
        wallet.setAddress(address);
        wallet.setMnemonics(null);
        // The key is stored as the caller passed it, and mnemonics stays null because an imported
        // key has no phrase.
        wallet.setPrivateKey(KeyUtils.encrypt(privateKey));
        wallet.setPassword(PasswordCipher.encrypt(password));
        return wallet;
    }

    @Nullable
    private static EthWallet generateWallet(String walletName, String password, ECKeyPair keypair) {
        WalletFile keypairFile;
        try {
            // Wallet.create builds a web3j keystore with scrypt parameters n=1024 and p=1; any
            // failure is printed and becomes a null result.
            keypairFile = Wallet.create(password, keypair, 1024, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        String publicKey = keypair.getPublicKey().toString();
        LogUtils.debug("publicKey: " + publicKey);
        EthWallet wallet = new EthWallet();
        wallet.setName(walletName);
        // Only the checksum-cased address is kept from the keystore; unlike the public builders,
        // this record holds no key or mnemonic.
        wallet.setAddress(Keys.toChecksumAddress(keypairFile.getAddress()));
        wallet.setPassword(PasswordCipher.encrypt(password));
        return wallet;
    }

    public static String generateMnemonics(AppConstants.Language language) {
        StringBuilder sb = new StringBuilder();
        byte[] initialEntropy = new byte[16];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(initialEntropy);
        sb.append(language == AppConstants.Language.CHINESE
                ? chineseMnemonic(initialEntropy) : MnemonicUtils.generateMnemonic(initialEntropy));
        // Returned untrimmed, unlike the phrase built inside generateBIP44Wallet.
        return sb.toString();
    }

    private static String convertMnemonicList(List<String> mnemonicList) {
        StringBuilder sb = new StringBuilder();
        int mnemonicSize = mnemonicList.size();
        // Joins with single spaces and no trailing separator; an empty list gives an empty string.
        for (int index = 0; index < mnemonicList.size(); index++) {
            sb.append(mnemonicList.get(index));
            if (index != mnemonicSize-1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public static String generatePrivateKeyByMnemonic(String mnemonics) {
        byte[] seed = MnemonicUtils.generateSeed(mnemonics, null);
        // Both mnemonic helpers use the same path as the wallets, so that the key and the address
        // they derive belong together.
        ECKeyPair keypair = deriveKeyPair(seed);
        // No zero padding here, so a key with leading zero nibbles comes out shorter than the 64
        // digits the wallet builders store.
        return Numeric.toHexStringWithPrefix(keypair.getPrivateKey());
    }

    public static String generateAddressByMnemonic(String mnemonics) {
        byte[] seed = MnemonicUtils.generateSeed(mnemonics, null);
        ECKeyPair keypair = deriveKeyPair(seed);
        return "0x" + Keys.getAddress(Numeric.toHexStringWithPrefix(keypair.getPublicKey()));
    }

    public static String generateAddressByPrivateKey(String privateKey) {
        try {
            ECKeyPair keypair = ECKeyPair.create(Numeric.toBigInt(privateKey));
            return "0x" + Keys.getAddress(Numeric.toHexStringWithPrefix(keypair.getPublicKey()));
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return "";
        }
    }

    private static Bip32ECKeyPair deriveKeyPair(byte[] seed) {
        // Builds the BIP32 master key from the seed, then walks the five indices of BIP44_PATH,
        // the first three hardened.
        return Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), BIP44_PATH);
    }

    /**
     * BIP39 over the Chinese word list: the entropy followed by the first length/4 bits of its
     * SHA-256, read 11 bits a word, the words joined with single spaces.
     */
    private static String chineseMnemonic(byte[] entropy) {
        // For the 16 bytes used here this is 4 checksum bits; only the first hash byte is read, so
        // it covers at most 32 bytes of entropy (8 bits).
        int checksumBits = entropy.length / 4;
        BigInteger bits = new BigInteger(1, entropy).shiftLeft(checksumBits)
                .or(BigInteger.valueOf((Hash.sha256(entropy)[0] & 0xFF) >> (8 - checksumBits)));
        StringBuilder sb = new StringBuilder();
        // For 16 bytes: 128 + 4 = 132 bits, and 132 / 11 = 12 words, so i runs from 11 down to 0
        // and the highest 11-bit group becomes the first word.
        for (int i = (entropy.length * 8 + checksumBits) / 11 - 1; i >= 0; i--) {
            // Masking with 0x7FF keeps the low 11 bits of the shifted value, an index from 0 to
            // 2047 into the word list.
            sb.append(ChineseWordList.INSTANCE.getWord(bits.shiftRight(i * 11).intValue() & 0x7FF));
            sb.append(i > 0 ? " " : "");
        }
        return sb.toString();
    }
}
