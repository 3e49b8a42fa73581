/*
 * Derives AES keys from constant password and salt strings through DERIVEKEYGLY.execute; each call
 * runs the derivation again, and nothing is cached.
 */
package com.sdk.commplatform.framework.aes;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys of the SDK file format: key2 encrypts the SDK file's res/raw/config.properties, key3 the
 * game's res/raw/channel. Both are 128-bit AES keys derived with DERIVEKEYGLY.
 */
public class AESKEY {
    /**
     * 16 bytes, which SecretKeySpec wraps as an AES-128 key.
     */
    private static final int KEY_LENGTH = 16;
    private static final int COUNT = 1000;

    /**
     * Only these pairs differ between key2 and key3; KEY_LENGTH and COUNT are shared.
     */
    private static final String PASSWORD2 = "commplatform.sdk.config";
    private static final String SALT2 = "gamesdk.config.salt";
    private static final String PASSWORD3 = "commplatform.sdk.channel";
    private static final String SALT3 = "gamesdk.channel.salt";

    public static SecretKey getKey2() throws InvalidKeyException, NoSuchAlgorithmException {
        return deriveKey(PASSWORD2, SALT2);
    }

    public static SecretKey getKey3() throws InvalidKeyException, NoSuchAlgorithmException {
        return deriveKey(PASSWORD3, SALT3);
    }

    private static SecretKey deriveKey(String password, String salt) throws InvalidKeyException,
            NoSuchAlgorithmException {
        // getBytes() uses the platform default charset; the constants are plain ASCII, so their
        // bytes match under any ASCII-compatible charset.
        byte[] key = DERIVEKEYGLY.execute(KEY_LENGTH, password.getBytes(), 0, salt.getBytes(), 0, COUNT);
        return new SecretKeySpec(key, "AES");
    }
}
