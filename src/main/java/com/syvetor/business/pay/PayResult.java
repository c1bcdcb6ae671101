/*
 * Wraps a raw string-to-string result map. It copies the values found under three decoded keys
 * into status, extra and message. These are exposed through getters and a formatted toString.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * <p>
 * 支付返回结果
 */

public class PayResult {

    private String status;
    private String message;
    private String extra;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // Keys are compared one by one with TextUtils.equals. A key that matches none of the three
        // is ignored, and a field whose key is absent stays null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key,StringDecoder.getDecodeString( new byte[]{},new byte[]{}))) {
                status = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.getDecodeString( new byte[]{},new byte[]{}))) {
                extra = rawResult.get(key);
            } else if (TextUtils.equals(key,StringDecoder.getDecodeString( new byte[]{},new byte[]{}))) {
                message = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Builds the text by placing decoded literals between the fields, so a null field shows up
        // as the word null.
        return StringDecoder.getDecodeString( new byte[]{},new byte[]{})
                + status + StringDecoder.getDecodeString( new byte[]{},new byte[]{}) + message
                + StringDecoder.getDecodeString( new byte[]{},new byte[]{}) + extra
                + StringDecoder.getDecodeString( new byte[]{},new byte[]{});
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
