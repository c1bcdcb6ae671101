/*
 * Wraps one HdAdBean as a HudongAdContent by exposing its jump protocol, image and label, and by
 * attaching click handling to a view. On a click it stores a route callback and a route in
 * PageRouteHolder, hands the jump protocol to PushJumpHelper and notifies clickCallback. It then
 * pings the ad's click URL and reports the click to Sensors tracking.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.telmeno.core.common.HdAdBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdClickCallback;
import unnamed.HdAdManager;
import unnamed.PageRouteHolder;
import unnamed.PushJumpHelper;

public class HudongAdPresenter implements HudongAdContent {
    private HdAdBean adBean;
    public AdClickCallback clickCallback;

    public HudongAdPresenter(HdAdBean adInfo,AdClickCallback callback){
        this.adBean = adInfo;
        this.clickCallback = callback;
    }

    @Override
    public void bindClickListener(View view) {
        // A null view is ignored, so nothing is bound and no click is reported.
        if(view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback and route are stored before handleMessage runs. The lambda
                    // defers to runClickCallback, so onRouteCallback fires only when the holder
                    // invokes it.
                    PageRouteHolder.getInstance().setCallback(() -> runClickCallback());
                    PageRouteHolder.getInstance().setRoute(StringDecoder.decode(new byte[]{}, new byte[]{}), TuiAHdWebInterface.class);
                    PushJumpHelper.handleMessage(v.getContext(),adBean.getJumpProtocol());
                    // clickCallback is public and may be null or replaced, so it is checked on
                    // every click.
                    if(clickCallback != null){
                        clickCallback.onClicked();
                    }
                    HdAdManager.getInstance(v.getContext()).sendPing(adBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);   
                }
            });
        }
    }

    /**
     * Reads the field when invoked, so it uses whatever callback is set at that moment, not the
     * one present at the click.
     */
    private void runClickCallback() {
        
        if (clickCallback != null) {
            clickCallback.onRouteCallback();
        }
        
    }

    @Override
    public String getJumpProtocol2() {
        return adBean.getJumpProtocol();
    }

    @Override
    public String getImage() {
        return adBean.getImage();
    }

    @Override
    public String getLabel() {
        return adBean.getLabel();
    }
}
