/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the bidding policy switches of the SDK's server
 * configuration; with no server here both switches are off. */
package com.telmeno.core.adcore.ad.loader.config;

public class PolicyConfig {
    private static final PolicyConfig INSTANCE = new PolicyConfig();

    private boolean admPriceReplaceDisabled;
    private boolean primeRitEnabled;

    public static PolicyConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAdmPriceReplaceDisabled() {
        return admPriceReplaceDisabled;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }
}
