/*
 * Derives a key of the requested length from a password and salt by the PBKDF2 scheme over
 * HMAC-SHA1. Each 20-byte block is the XOR of a chain of HMACs seeded by the salt and a big-endian
 * block index. The blocks are concatenated and the last one is cut so the total matches the
 * length. One Mac keyed with the password is reused for every block.
 */
package com.sdk.commplatform.framework.aes;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DERIVEKEYGLY {
    public static byte[] execute(int aKeyLength, byte[] aPassword, int aPasswordSize, byte[] aSalt, int aSaltSize, int aCount) throws InvalidKeyException,
            NoSuchAlgorithmException {
        // Returns null for a non-positive length or a null password or salt. A password or salt
        // size out of range falls back to the whole array, and a non-positive count falls back to
        // 2048 iterations.
        if (aKeyLength <= 0 || aPassword == null || aSalt == null) {
            return null;
        }
        
        if (aPasswordSize <= 0 || aPasswordSize > aPassword.length) {
            aPasswordSize = aPassword.length;
        }
        
        if (aSaltSize <= 0 || aSaltSize > aSalt.length) {
            aSaltSize = aSalt.length;
        }
        
        if (aCount <= 0) {
            aCount = 2048;
        }
        
        byte[] ret = new byte[aKeyLength];
        
        int blocks = (aKeyLength / 20);
        int mod = (aKeyLength % 20);
        
        // With aKeyLength 32, blocks is 1 and mod is 12, so blocks becomes 2 and the last block
        // copies 12 bytes. With aKeyLength 40, mod is 0 and is set to 20, so the second block is
        // copied whole.
        if (mod != 0) {
            // 不能整除时需要多计算一个Block
            blocks++;
        } else {
            // 刚好整除时最后一个Block完整拷贝
            mod = 20;
        }
        
        int retPos = 0;
        int copySize = 0;
        
        SecretKeySpec pswdAsKey = new SecretKeySpec(aPassword, 0, aPasswordSize, "HmacSHA1");
        Mac hmacSHA1 = Mac.getInstance("HmacSHA1");
        hmacSHA1.init(pswdAsKey);
        
        // 开始使用HMAC SHA1计算,20是SHA1输出的字节就是160位
        // 计算步骤是（count-1）次hmac之后将hmac异或起来就是了，
        // 下面u[]变量永远表示上一次的值，result[]变量永远表示每一轮的结果
        for (int i = 1; i <= blocks; i++) {
            hmacSHA1.update(aSalt, 0, aSaltSize);
            
            // 要计算的hash参数
            byte[] u = hmacSHA1.doFinal(intToBytes(i));
            
            // result[]变量永远表示每一轮的结果
            byte[] result = new byte[u.length];
            System.arraycopy(u, 0, result, 0, u.length);
            
            // 下面u[]变量永远表示上一次的值
            // 异或【counter-1】次
            for (int c = 1; c < aCount; c++) {
                // 再次对上一次的结果进行HMAC SHA1操作
                u = hmacSHA1.doFinal(u);
                
                for (int j = 0; j < 20; j++) {
                    // 异或
                    /*
                     * f(P, S, c, i) = U1 \xor U2 \xor ... \xor Uc U1 = PRF(P, S ||
                     * INT(i)) U2 = PRF(P, U1) Uc = PRF(P, Uc-1)
                     */
                    result[j] ^= u[j];
                }
            }
            
            if (i < blocks) {
                // 后续的步骤长度、起始偏移都是不需要变动的
                copySize = u.length;
            } else {
                // 最后一轮只拷贝剩余的长度
                copySize = mod;
            }
            
            // 拷贝本轮计算结果，以Block倍数向后拷贝
            for (int m = 0; m < copySize; m++) {
                ret[retPos] = result[m];
                retPos++;
            }
            // Clears any pending input while keeping the password key, so the next block's salt
            // update starts from an empty state.
            hmacSHA1.reset();
            
        }
        
        return ret;
    }
    
    /**
     * Writes v most significant byte first, so 1 becomes {0,0,0,1}; this is the block-index form
     * fed into each block's first HMAC.
     */
    private static byte[] intToBytes(int v) {
        byte[] retb = new byte[4];
        retb[0] = (byte) ((v & 0xFF000000) >> 24);
        retb[1] = (byte) ((v & 0x00FF0000) >> 16);
        retb[2] = (byte) ((v & 0x0000FF00) >> 8);
        retb[3] = (byte) (v & 0x000000FF);
        return retb;
    }
}
