/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated extra-reward bean the loaders build (an ExtraRewardInfo). */
package com.telmeno.core.adcore.core.bean;

public class a extends ExtraRewardInfo {
}
