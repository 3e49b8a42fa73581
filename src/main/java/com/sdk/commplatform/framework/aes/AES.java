/*
 * Static helpers turn bytes into upper-case hex text and back, and encrypt a string or decrypt
 * bytes with AES under a caller-supplied SecretKey. Each cipher call builds a fresh Cipher, so no
 * state is shared between calls. Hex conversion and cipher work are kept separate for callers to
 * combine.
 */
package com.sdk.commplatform.framework.aes;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class AES {
    private static final String hexDigits = "0123456789ABCDEF";
    
    /**
     * Returns null for null or odd-length input, and each character pair is parsed base 16. For
     * example, "0AFF" gives {10, -1}. Lower and upper case both parse, and a non-hex pair makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static byte[] hexToByte(String input) {
        if (input == null) {
            return null;
        }
        
        int len = input.length();
        
        if ((len % 2) != 0) {
            return null;
        }
        
        byte[] rc = new byte[len / 2];
        
        for (int n = 0; n != len / 2; n++) {
            rc[n] = (byte) Integer.parseInt(input.substring(n * 2, n * 2 + 2), 16);
        }
        
        return rc;
    }
    
    /**
     * A null array yields an empty string rather than null, unlike the null that hexToByte returns
     * for bad input.
     */
    public static String bytesToHex(byte[] buff) {
        if (buff == null) {
            return "";
        }
        StringBuffer hexString = new StringBuffer(2 * buff.length);
        for (int n = 0; n < buff.length; n++) {
            appendHexByte(hexString, buff[n]);
        }
        return hexString.toString();
    }
    
    private static void appendHexByte(StringBuffer stringBuffer, byte b) {
        // Masking with 0x0f after the shift stops sign extension of a negative byte from producing
        // an index above 15; byte -1 gives F then F.
        stringBuffer.append(hexDigits.charAt((b >> 4) & 0x0f)).append(hexDigits.charAt(b & 0x0f));
    }
    
    /**
     * The string is encoded with the platform default charset, so the same charset must be in
     * force when decrypting to get the same text back. The AES key size follows the SecretKey
     * given.
     */
    public static byte[] aes128encrypt(String plainStr, SecretKey key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher aescipher = Cipher.getInstance("AES"); // 生成Cipher对象,指定AES算法
        aescipher.init(Cipher.ENCRYPT_MODE, key);
        return aescipher.doFinal(plainStr.getBytes());
    }
    
    public static byte[] aes128decrypt(byte[] encryptedStr, SecretKey key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher aescipher = Cipher.getInstance("AES");
        aescipher.init(Cipher.DECRYPT_MODE, key);
        return aescipher.doFinal(encryptedStr);
    }
    
    /**
     * Same as aes128decrypt, but decodes the plain bytes with the platform default charset,
     * matching how aes128encrypt encoded them.
     */
    public static String aes128decryptString(byte[] encryptedStr, SecretKey key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher aescipher = Cipher.getInstance("AES");
        aescipher.init(Cipher.DECRYPT_MODE, key);
        byte[] cipherByte = aescipher.doFinal(encryptedStr);
        
        return new String(cipherByte);
    }
}
