/*
 * Turns ad data returned as JSON into a URL for the bridge's web view. The inherited fillAdInfo is
 * applied to the parsed object. The object's JSON text is then wrapped between two decoded
 * strings, loaded, and passed to the Sensors Data analytics helper.
 */
package com.syvetor.business.web;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

import wendu.dsbridge.DWebView;

class LoadUrlCallback extends BaseWebInterface.AdSupportCallback {

    final BaseWebInterface webInterface;
    LoadUrlCallback(BaseWebInterface bwi) {
        bwi.super();
        this.webInterface = bwi;
    }

    @Override
    public void call(String data) {
        DWebView mDWebView = webInterface.getWebView();
        // Without a web view the data is dropped without being parsed.
        if (mDWebView != null) {
            try {
                JSONObject adInfoJsonObj = new JSONObject(data);
                fillAdInfo(adInfoJsonObj);
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfoJsonObj.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                mDWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(mDWebView, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
