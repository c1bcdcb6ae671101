/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: the constants
 * the app passes (video orientation, the scene a full-screen video is shown in). */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
