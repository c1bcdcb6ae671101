/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's encodings.
   encode/decode: URL-safe Base64 of the UTF-8 text (it also makes a valid file name); a: the MD5 of a text;
   sign: the MD5 of a JSON's text. */
package com.telmeno.core.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncodeUtils {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private EncodeUtils() {
    }

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    public static String decode(String text) {
        return text == null ? null : new String(Base64.decode(text, FLAGS), StandardCharsets.UTF_8);
    }

    /** The MD5 of the text, as 32 hex digits. */
    public static String a(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String sign(JSONObject json) {
        return a(json == null ? "" : json.toString());
    }
}
