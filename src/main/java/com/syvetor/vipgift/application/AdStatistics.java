/*
 * Sends chosen analytics events to a server as signed requests and keeps a string the server
 * returns. execUpload checks the event name, logs the event with its properties, posts the
 * properties through SignedRequester, and on success saves a non-empty response field to
 * MmkvStore. Failures are only logged.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SignedRequester;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Allow-list checked on every call. An event whose name is not in it is dropped with no
     * logging and no upload.
     */
    private static final List<String> EVENTS = Arrays.asList(new String[]{});

    @Override
    public void execUpload(Context context, String eventName, JSONObject userProp) {
        if (EVENTS.contains(eventName)) {
            // Catches errors raised while the request is built and sent. For example, a null
            // userProp makes the toString() call throw before any post is made.
            try {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + userProp.toString());
                SignedRequester.getInstance().postSigned(userProp, response -> {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                    String responseValue = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString gives an empty string when the field is missing, so an absent
                    // value and an empty value both skip the save.
                    if (!TextUtils.isEmpty(responseValue)) {
                        MmkvStore.save(responseValue);
                    }
                }, error -> {
                    LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
