/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: makes ad loaders
 * and server-bidding tokens. The token is a Base64 text of "csj|codeId|adType|express|sequence",
 * "" for an empty code id. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class TTAdManager {
    private final AtomicInteger tokenSeq = new AtomicInteger();

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot == null || TextUtils.isEmpty(slot.codeId)) {
            return "";
        }
        String raw = "csj|" + slot.codeId + "|" + adType + "|" + express + "|" + tokenSeq.incrementAndGet();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
