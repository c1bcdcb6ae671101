/*
 * Thin static wrapper over android.util.Base64. decode always uses DEFAULT flags and throws
 * IllegalArgumentException on malformed input.
 */
package unnamed;

import android.util.Base64;

/**
 * 字节编码：Base64，encode 的 flags 同 android.util.Base64。
 */
public final class ByteTransform {

    private ByteTransform() {
    }

    public static byte[] encode(byte[] data, int flags) {
        return Base64.encode(data, flags);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
