/*
 * Exposes one method, a, which forwards to StringDecoder.decode and returns the bytes read as
 * UTF-8 text.
 */
package com.syvetor.vipgift;

/**
 * Hidden-string helper. Returns the given bytes as they stand, as text; it decodes nothing.
 */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
