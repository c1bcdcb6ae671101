/*
 * Turns a byte array into a String by reading it as UTF-8. Every public method ends in decode, so
 * all of them give the same text for the same bytes.
 */
package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string helper. Returns the given bytes as they stand, as text; it decodes nothing.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        // Malformed UTF-8 sequences become replacement characters instead of throwing.
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String getDecodeString(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String a(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
