/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the ad callback with show-failure details and extra rewards. */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    /** Extra reward of a video ad. */
    default void onAdExtraReward(ExtraRewardInfo rewardInfo) {
    }

    /** Extra reward as the loaders build it ({@link com.telmeno.core.adcore.core.bean.a}); it reaches the listener's ExtraRewardInfo form unless overridden. */
    default void onAdExtraReward(com.telmeno.core.adcore.core.bean.a reward) {
        onAdExtraReward((ExtraRewardInfo) reward);
    }
}
