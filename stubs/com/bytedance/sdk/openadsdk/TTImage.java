/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: one image of a
 * self-rendered ad (its URL is a data: URI of the ad's picture, see TTCreative.imageUrl). */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
