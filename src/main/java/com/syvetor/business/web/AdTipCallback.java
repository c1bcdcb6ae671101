/*
 * Handles ad results that come back as JSON for a web page's bridge call. Every result is first
 * reported through the inherited reportAdResult with the completion handler. An integer event read
 * from the result then decides whether the ad tip view gets new text or is torn down.
 */
package com.syvetor.business.web;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

import wendu.dsbridge.CompletionHandler;

class AdTipCallback extends BaseWebInterface.AdSupportCallback {
    final BaseWebInterface webInterface;
    final CompletionHandler handler;
    AdTipCallback(BaseWebInterface bwi, CompletionHandler handler) {
        // The qualified super call binds this object to the given BaseWebInterface, because
        // AdSupportCallback is an inner class of it.
        bwi.super();
        this.webInterface = bwi;
        this.handler = handler;
    }

    @Override
    public void call(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            reportAdResult(jsonObject, handler);
            // A missing event key gives 0, which falls to the default branch, so nothing happens
            // beyond the report.
            int event = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            switch (event) {
                case 4:
                    if (webInterface.mAdTipView != null) {
                        webInterface.mAdTipView.updateTip(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    }
                    break;
                case 6:
                    webInterface.destoryAdTipView();
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
