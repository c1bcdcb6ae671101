/*
 * Forwards decode to StringDecoder.decode and gives the same UTF-8 reading of the bytes as every
 * other alias of that helper.
 */
package com.syvetor.vipgift;

/**
 * Hidden-string helper. Returns the given bytes as they stand, as text; it decodes nothing.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
