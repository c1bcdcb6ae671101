/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: the SDK's data model of one ad.
 * The stand-in's ads keep their content here; the app's Kuaishou loaders read adBaseInfo. */
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
