/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: the SDK's answer for one ad
 * position, holding the ads (AdInfo) it returned. */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
