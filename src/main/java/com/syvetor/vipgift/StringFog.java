/*
 * Offers a decrypt entry point that forwards to StringDecoder.decode, so the result is the input
 * bytes read as UTF-8 text.
 */
package com.syvetor.vipgift;

/**
 * Hidden-string helper. Returns the given bytes as they stand, as text; it decodes nothing.
 */
public final class StringFog {

    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
