/*
 * Key helpers for initSdk's AppLovin key. An encrypted key is not decoded here: decrypt always
 * refuses, and initSdk then keeps the key as given.
 */
package com.lanvotec.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public class CryptoUtil {

    /**
     * SHA-256 of the text as 64 lowercase hex digits.
     */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String data, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("encrypted keys are not decoded");
    }
}
