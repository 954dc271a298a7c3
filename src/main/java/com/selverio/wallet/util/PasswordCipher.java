package com.selverio.wallet.util;

import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;

/**
 * How a wallet password is kept: its SHA-256 in hex. The same password always gives the same
 * text, so a typed password is checked by encoding it and comparing.
 */
public class PasswordCipher {

    public static String encrypt(String password) {
        return Numeric.toHexStringNoPrefix(Hash.sha256(password.getBytes(StandardCharsets.UTF_8)));
    }
}
