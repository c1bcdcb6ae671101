/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the GDT ad network as a source of
   a position, with its app id. */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

public class GDTSource extends AdSource {
    private final String appId;

    public GDTSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
