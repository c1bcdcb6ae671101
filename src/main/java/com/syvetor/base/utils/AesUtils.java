/*
 * Encrypts strings to Base64 text and decrypts them back with a symmetric Cipher whose algorithm
 * names come from StringDecoder. Both methods first pass the key and IV through normalizeKey,
 * which fits each toward 16 characters. A round trip therefore works only when the same key and IV
 * strings are used.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String encrypt(String value, String key, String iv) throws Exception {
        String ivReal = normalizeKey(iv);
        byte[] keys = normalizeKey(key).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(keys, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 1 is Cipher.ENCRYPT_MODE; the IV and key bytes both use the platform default
        // charset.
        cipher.init(1, skeySpec, new IvParameterSpec(ivReal.getBytes()));
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
        return new String(Base64.encode(encrypted, 2), StandardCharsets.UTF_8).trim();
    }

    public static String decrypt(String value, String key, String iv) throws Exception {
        String ivReal = normalizeKey(iv);
        byte[] keys = normalizeKey(key).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(keys, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 2 is Cipher.DECRYPT_MODE; the DEFAULT decode flag also accepts the unwrapped text
        // that encrypt produces.
        cipher.init(2, skeySpec, new IvParameterSpec(ivReal.getBytes()));
        byte[] decrypted = cipher.doFinal(Base64.decode(value, 0));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * A 19-character input keeps its first 16 characters. A 3-character input gets the
     * StringDecoder pad prepended 13 times. A 16-character input comes back unchanged.
     */
    private static String normalizeKey(String str) {
        int len = str.length() - 16;
        if (len < 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < (-len); i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(str);
            return sb.toString();
        }
        return len > 0 ? str.substring(0, 16) : str;
    }
}
