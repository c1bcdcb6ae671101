/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: the "dislike"
 * (close) answer of an express ad; see TTNativeExpressAd.setDislikeCallback. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
