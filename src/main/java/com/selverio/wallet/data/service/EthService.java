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

import k.a.a.a;
import k.a.a.b_2;
import k.a.a.c_2;
import k.a.a.f_2;
import k.a.a.g_2;
import k.f.a.d_2;
import k.f.a.h_2;
import k.f.a.n;
import k.f.a.o;
import k.f.e.k_2;

public class EthService {
    public static EthWallet generateBIP44Wallet(String walletName, String password, AppConstants.Language language) throws Exception {
        StringBuilder sb = new StringBuilder();
        byte[] initialEntropy = new byte[e.a.a.b.d_2.TWELVE.a()];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(initialEntropy);
        e.a.a.b.b_2 mnemonicGenerator = new e.a.a.b.b_2(language == AppConstants.Language.CHINESE
                ? ChineseWordList.INSTANCE : e.a.a.b.e.a.INSTANCE);
        mnemonicGenerator.a(initialEntropy, word -> sb.append(word));
        // The seed depends on this exact string, so the joined words are trimmed here.
        // generateMnemonics returns them untrimmed.
        String mnemonicCode = sb.toString().trim();

        byte[] seed = h_2.generateSeed(mnemonicCode, null);
        e.a.a.a.c_2 masterKeypair = e.a.a.a.c_2.f(seed, e.a.a.a.k.a.MAIN_NET);
        masterKeypair = masterKeypair.a(e.a.a.c.f_2.a().a().a(60).a(0).a().a(0), e.a.a.c.c_2.a);
        d_2 keyPair = d_2.create(masterKeypair.h());
        String privateKey = "0x" + masterKeypair.i();
        String address = "0x" + k.f.a.f_2.getAddress(keyPair);
        LogUtils.debug("address: " + address);

        EthWallet wallet = new EthWallet();
        wallet.setName(walletName);
        // Every new or imported wallet starts as not backed up.
        wallet.setIsBackup(false);
        wallet.setAddress(address);
        wallet.setMnemonics(KeyUtils.encrypt(mnemonicCode));
        wallet.setPrivateKey(KeyUtils.encrypt(privateKey));
        wallet.setPassword(PasswordCipher.encrypt(password));

        // Encrypting and then verifying both secrets before returning means a wallet whose stored
        // values cannot be checked against the plaintext is never handed back. Only this freshly
        // generated path runs that check.
        if (!KeyUtils.verify(privateKey, wallet.getPrivateKey()) ||
                !KeyUtils.verify(mnemonicCode, wallet.getMnemonics())) {
            throw new Exception("encryption and decryption verification failed");
        }
        return wallet;
    }

    public static EthWallet generateBIP44WalletByMnemonic(String walletName, String password, String mnemonic) throws Exception {
        byte[] seed = h_2.generateSeed(mnemonic, null);
        e.a.a.a.c_2 masterKeypair = e.a.a.a.c_2.f(seed, e.a.a.a.k.a.MAIN_NET);
        masterKeypair = masterKeypair.a(e.a.a.c.f_2.a().a().a(60).a(0).a().a(0), e.a.a.c.c_2.a);
        d_2 keyPair = d_2.create(masterKeypair.h());
        String privateKey = "0x" + masterKeypair.i();
        String address = "0x" + k.f.a.f_2.getAddress(keyPair);
        LogUtils.debug("address: " + address);

        EthWallet wallet = new EthWallet();
        wallet.setName(walletName);
        wallet.setIsBackup(false);
        wallet.setAddress(address);
        // The mnemonic is stored as given, without trimming, so it must match the text the seed
        // was derived from.
        wallet.setMnemonics(KeyUtils.encrypt(mnemonic));
        wallet.setPrivateKey(KeyUtils.encrypt(privateKey));
        wallet.setPassword(PasswordCipher.encrypt(password));
        return wallet;
    }

    public static EthWallet generateBIP44WalletByPrivateKey(String walletName, String password, String privateKey) throws Exception {
        BigInteger privateKeyValue = k_2.i(privateKey);
        d_2 keyPair = d_2.create(privateKeyValue);
        String publicKey = k_2.s(keyPair.getPublicKey());
        LogUtils.debug("publicKey: " + publicKey);

        String address = "0x" + k.f.a.f_2.getAddress(publicKey);
        LogUtils.debug("address: " + address);

        EthWallet wallet = new EthWallet();
        wallet.setName(walletName);
        wallet.setIsBackup(false);
        wallet.setAddress(address);
        // Wallets imported from a private key have no mnemonic to store.
        wallet.setMnemonics(null);
        // The key is encrypted exactly as passed in. No "0x" prefix is added here, unlike the
        // mnemonic paths, which store "0x" plus the derived key.
        wallet.setPrivateKey(KeyUtils.encrypt(privateKey));
        wallet.setPassword(PasswordCipher.encrypt(password));
        return wallet;
    }

    /**
     * Returns null when the keypair file cannot be created, so callers must check the result. The
     * address comes from that file in checksum form rather than from getAddress.
     */
    @Nullable
    private static EthWallet generateWallet(String walletName, String password, d_2 keypair) {
        o keypairFile;
        try {
            keypairFile = n.create(password, keypair, 1024, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        String publicKey = keypair.getPublicKey().toString();
        LogUtils.debug("publicKey: " + publicKey);
        EthWallet wallet = new EthWallet();
        wallet.setName(walletName);
        wallet.setAddress(k.f.a.f_2.toChecksumAddress(keypairFile.getAddress()));
        wallet.setPassword(PasswordCipher.encrypt(password));
        return wallet;
    }

    public static String generateMnemonics(AppConstants.Language language) {
        StringBuilder sb = new StringBuilder();
        byte[] initialEntropy = new byte[e.a.a.b.d_2.TWELVE.a()];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(initialEntropy);
        e.a.a.b.b_2 mnemonicGenerator = new e.a.a.b.b_2(language == AppConstants.Language.CHINESE
                ? ChineseWordList.INSTANCE : e.a.a.b.e.a.INSTANCE);
        mnemonicGenerator.a(initialEntropy, word -> sb.append(word));
        String mnemonicCode = sb.toString();
        return mnemonicCode;
    }

    /**
     * Words are joined with single spaces and no trailing space. An empty list gives an empty
     * string.
     */
    private static String convertMnemonicList(List<String> mnemonicList) {
        StringBuilder sb = new StringBuilder();
        int mnemonicSize = mnemonicList.size();
        for (int index = 0; index < mnemonicList.size(); index++) {
            sb.append(mnemonicList.get(index));
            if (index != mnemonicSize-1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public static String generatePrivateKeyByMnemonic(String mnemonics) {
        byte[] seed = h_2.generateSeed(mnemonics, null);
        c_2 rootPrivateKey = f_2.e(seed);
        b_2 bip32 = new b_2(rootPrivateKey);
        // The path string marks hardened levels with H. Both mnemonic helpers must use the same
        // path so that the key and the address they derive belong together.
        c_2 child = bip32.a(g_2.f("M/44H/60H/0H/0"), true, true, new a(0));
        d_2 keypair = d_2.create(child.e());
        String privateKey = k_2.s(keypair.getPrivateKey());
        return privateKey;
    }

    public static String generateAddressByMnemonic(String mnemonics) {
        byte[] seed = h_2.generateSeed(mnemonics, null);
        c_2 rootPrivateKey = f_2.e(seed);
        b_2 bip32 = new b_2(rootPrivateKey);
        c_2 child = bip32.a(g_2.f("M/44H/60H/0H/0"), true, true, new a(0));
        d_2 keypair = d_2.create(child.e());
        String address = "0x" + k.f.a.f_2.getAddress(k_2.s(keypair.getPublicKey()));
        return address;
    }

    /**
     * Any failure, including a malformed key, is logged and turned into an empty string, so
     * callers must treat "" as invalid.
     */
    public static String generateAddressByPrivateKey(String privateKey) {
        try {
            d_2 keypair = d_2.create(k_2.i(privateKey));
            String address = "0x" + k.f.a.f_2.getAddress(k_2.s(keypair.getPublicKey()));
            return address;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return "";
        }
    }
}
