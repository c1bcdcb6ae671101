/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: one ad network ("source") of a position. */
package com.telmeno.core.adcore.ad.source;

public class AdSource {
    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    /** The network id the loader factories compare with. */
    public String getSourceType() {
        return sourceType;
    }
}
