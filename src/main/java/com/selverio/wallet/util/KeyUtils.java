package com.selverio.wallet.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * How a wallet's mnemonic and private key are kept in the database: AES-256/CBC under the app's
 * key, a fresh IV in front of each ciphertext, the whole in Base64.
 */
public class KeyUtils {

    private static final byte[] KEY = "selverio.wallet/storage-key.v1!!".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LENGTH = 16;

    public static String encrypt(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String encrypted) {
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, IV_LENGTH))
                    .doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether encrypted decrypts to plain. */
    public static boolean verify(String plain, String encrypted) {
        try {
            return plain.equals(decrypt(encrypted));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The stored private key as hex, ready for signing. */
    public static String decryptPrivateKey(String encrypted) {
        return decrypt(encrypted);
    }

    /** The stored private key as the user sees, copies and retypes it. */
    public static String format(String encrypted) {
        return decrypt(encrypted);
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
