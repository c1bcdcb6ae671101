/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the ad configuration of one position (its sources in order). */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.List;

public class PositionConfigBean {
    private String positionId;
    private List<PositionConfigItem> adConfig = new ArrayList<>();
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    /** One ad source of the position: the network's ad id, the loader its factory builds (adType), the kind of ad and its property
     *  (5: the source bids for its price). */
    public static class PositionConfigItem {
        private String adId;
        private int adType;
        private AdSourceType adSourceType;
        private int adStyle;
        private boolean useIcon;
        private int property;

        public PositionConfigItem(String adId, int adType, AdSourceType adSourceType) {
            this.adId = adId;
            this.adType = adType;
            this.adSourceType = adSourceType;
        }

        public AdSourceType getAdSourceType() {
            return adSourceType;
        }

        public String getAdId() {
            return adId;
        }

        public int getAdType() {
            return adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    }
}
