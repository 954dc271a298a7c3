/*
 * Checks wallet key generation end to end through EthService, KeyUtils and PasswordCipher. Wallets
 * built from fixed mnemonics must give expected addresses and keys, and every way of deriving an
 * address must agree. Fresh wallets are checked for word count, language and a valid BIP39
 * checksum. A final test checks that secrets are stored encrypted with random output and that
 * password digests are repeatable.
 */
package com.selverio.wallet.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.util.ChineseWordList;
import com.selverio.wallet.util.KeyUtils;
import com.selverio.wallet.util.PasswordCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Hash;

import java.math.BigInteger;

/**
 * The keys a wallet gets: BIP39 mnemonics (English and Chinese), the BIP44 m/44'/60'/0'/0/0 key
 * and address, and how mnemonic, key and password are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletKeysTest {

    /**
     * A fixed mnemonic whose expected address and private key are asserted in the first test.
     */
    private static final String ENGLISH = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    /** Entropy 7f × 16 in the simplified Chinese list. */
    private static final String CHINESE = "枪 疫 霉 尝 俩 闹 饿 贤 枪 疫 霉 卿";

    @Test
    public void mnemonicsDeriveTheBip44KeyAndAddressEveryPathAgreesOn() throws Exception {
        // "abc123" serves as the password in every wallet built in this class.
        EthWallet english = EthService.generateBIP44WalletByMnemonic("en", "abc123", ENGLISH);
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", english.getAddress());
        // The stored private key is encrypted. Decrypting it must give the 0x-prefixed hex key.
        assertEquals("0x1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727",
                KeyUtils.decryptPrivateKey(english.getPrivateKey()));
        // Three paths must give the same address: wallet creation, the mnemonic alone, and the
        // decrypted key alone.
        assertEquals(english.getAddress(), EthService.generateAddressByMnemonic(ENGLISH));
        assertEquals(english.getAddress(), EthService.generateAddressByPrivateKey(KeyUtils.decrypt(english.getPrivateKey())));

        EthWallet chinese = EthService.generateBIP44WalletByMnemonic("zh", "abc123", CHINESE);
        assertEquals("0xa37eb75ca73e60791c1a53f1b99a5afa39a2169d", chinese.getAddress());
        assertEquals("0x8b04cecdca6cbb37352276e203afeccf5ef0c24c3e261c2c244fff9ba922b406",
                KeyUtils.decrypt(chinese.getPrivateKey()));
        assertEquals(chinese.getAddress(), EthService.generateAddressByMnemonic(CHINESE));
    }

    @Test
    public void newWalletsHaveTwelveValidWordsOfTheirLanguage() throws Exception {
        // The regex demands exactly twelve lowercase words separated by single spaces.
        String english = KeyUtils.decrypt(EthService.generateBIP44Wallet("a", "abc123", AppConstants.Language.ENGLISH).getMnemonics());
        assertTrue(english, english.matches("[a-z]+( [a-z]+){11}"));
        // Mnemonics are random, so twenty Chinese wallets are generated to cover varied entropy.
        for (int i = 0; i < 20; i++) {
            EthWallet wallet = EthService.generateBIP44Wallet("b", "abc123", AppConstants.Language.CHINESE);
            String[] words = KeyUtils.decrypt(wallet.getMnemonics()).split(" ");
            assertEquals(12, words.length);
            BigInteger bits = BigInteger.ZERO;
            for (String word : words) {
                int index = 0;
                // Each word's position in the Chinese list is found by linear search from index 0.
                while (!ChineseWordList.INSTANCE.getWord(index).equals(word)) {
                    index++;
                }
                // Each word adds 11 bits, so twelve words give 132 bits: 128 of entropy followed
                // by 4 of checksum.
                bits = bits.shiftLeft(11).add(BigInteger.valueOf(index));
            }
            byte[] entropy = new byte[16];
            // Shifting right by 4 drops the checksum. toByteArray may return 17 bytes, with a
            // leading sign byte, or fewer than 16 when leading bytes are zero.
            byte[] raw = bits.shiftRight(4).toByteArray();
            // The bytes are right-aligned into 16. With 17 raw bytes the copy starts at index 1;
            // with 15 it writes them at offset 1, leaving entropy[0] zero.
            System.arraycopy(raw, Math.max(0, raw.length - 16), entropy, Math.max(0, 16 - raw.length), Math.min(16, raw.length));
            // BIP39 checksum: the top 4 bits of SHA-256 over the entropy must equal the mnemonic's
            // last 4 bits.
            assertEquals((Hash.sha256(entropy)[0] & 0xF0) >> 4, bits.intValue() & 0xF);
            assertEquals(wallet.getAddress(), EthService.generateAddressByMnemonic(KeyUtils.decrypt(wallet.getMnemonics())));
        }
    }

    @Test
    public void secretsAreStoredEncryptedAndPasswordsAsAStableDigest() {
        String encrypted = KeyUtils.encrypt(CHINESE);
        assertNotEquals(CHINESE, encrypted);
        // Two encryptions of the same text differ, so the stored form is randomised, yet both
        // still decrypt and verify.
        assertNotEquals(encrypted, KeyUtils.encrypt(CHINESE));
        assertEquals(CHINESE, KeyUtils.decrypt(encrypted));
        assertTrue(KeyUtils.verify(CHINESE, encrypted));
        // Password digests must repeat for equal input, differ for a one-character change, and
        // never equal the plain password.
        assertEquals(PasswordCipher.encrypt("abc123"), PasswordCipher.encrypt("abc123"));
        assertNotEquals(PasswordCipher.encrypt("abc123"), PasswordCipher.encrypt("abc124"));
        assertNotEquals("abc123", PasswordCipher.encrypt("abc123"));
    }
}
