/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the extra reward of a video ad. */
package com.telmeno.core.adcore.core.bean;

public class ExtraRewardInfo {
}
