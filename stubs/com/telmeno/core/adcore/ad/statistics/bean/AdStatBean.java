/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the statistics record of one ad position event. */
package com.telmeno.core.adcore.ad.statistics.bean;

import java.util.List;

import org.json.JSONObject;

public class AdStatBean {
    private String action;
    private int adModule;
    private String adModuleName;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String crowdId;
    private String extra;
    private String parameters;
    private String requestAdId;
    private String requestSourceId;
    private String requestUnionFollow;
    private String requestUnionPlatform;
    private String sessionId;
    private String srcBizSessionId;
    private int srcDispatchedPriority;
    private int srcDispatchedSerialIndex;
    private int statType;
    private int status;
    private String stgId;
    private String stgName;
    private String stgType;
    private long take;
    private String vAdPosId;
    private String vAdPosName;

    public String getAction() {
        return action;
    }

    public int getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getExtra() {
        return extra;
    }

    public String getParameters() {
        return parameters;
    }

    public String getRequestAdId() {
        return requestAdId;
    }

    public String getRequestSourceId() {
        return requestSourceId;
    }

    public String getRequestUnionFollow() {
        return requestUnionFollow;
    }

    public String getRequestUnionPlatform() {
        return requestUnionPlatform;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSrcBizSessionId() {
        return srcBizSessionId;
    }

    public int getSrcDispatchedPriority() {
        return srcDispatchedPriority;
    }

    public int getSrcDispatchedSerialIndex() {
        return srcDispatchedSerialIndex;
    }

    public int getStatType() {
        return statType;
    }

    public int getStatus() {
        return status;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public long getTake() {
        return take;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }
}
