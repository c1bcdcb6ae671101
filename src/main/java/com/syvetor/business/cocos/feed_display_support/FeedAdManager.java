/*
 * Bridges a caller that speaks JSON to the ad SDK: each ad id read from a request object gets one
 * cached AdWorker, and every SDK event for that id is passed back as a JSON string through the
 * caller's AdCallback. loadAd must run before showAd, trackGet or trackPrepare, because only
 * loadAd creates workers and sets the loaded flag that showAd checks. The three maps are keyed by
 * the same ad id and share state with the listener, which reads them when each event fires rather
 * than when it is created. destroy only stops pending shows and leaves the maps and workers in
 * place.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdStatistics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils2;

public class FeedAdManager {
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Cache of one worker per ad id; entries are added by loadAd and never removed, so repeat
     * loads of an id reuse the same worker and listener.
     */
    HashMap<String, AdWorker> workers = new HashMap<>();
    private Activity activity;
    /**
     * Set by destroy and read inside the UI-thread runnable of showAd, so a show queued before
     * destroy is dropped when it finally runs.
     */
    private boolean destroyed;
    /**
     * Per-id flag that loadAd resets to false on every call and onAdLoaded sets to true; showAd
     * shows only when it is true.
     */
    HashMap<String,Boolean> adLoaded = new HashMap<>();
    /**
     * Latest callback per id; the listener looks it up at event time, so a later loadAd for the
     * same id redirects all further events to the new callback.
     */
    HashMap<String, AdCallback> callbacks = new HashMap<>();
    public FeedAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null without touching any map when the request is null; otherwise it returns the
     * cached or newly built worker after calling y() on it, and the declared JSONException can
     * come from the first put on cb.
     */
    public AdWorker loadAd(JSONObject jsonObject, AdCallback adCallback) throws JSONException {
        if(jsonObject == null||workers == null){
            return null;
        }
        final String adId = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Only the listener built on the first load of an id captures this object; on later loads
        // of that id a fresh cb is filled in but no listener uses it.
        final JSONObject cb = new JSONObject();
        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}),adId);
        AdWorker worker = workers.get(adId);
        // Resetting before the lookup means a reused worker must report onAdLoaded again before
        // showAd will show it.
        adLoaded.put(adId, false);
        callbacks.put(adId, adCallback);
        if(worker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(adId);
            // Each ad event is reported to the callback as a JSON object carrying a numeric status code
            worker = new AdWorker(activity, adRequest, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Marked before the callback runs, so a callback that calls showAd straight
                    // away already finds the ad loaded.
                    adLoaded.put(adId, true);
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
                        // Status codes by event: loaded 1, failed 2, clicked 3, showed 4, show
                        // failed 5, closed 6, video finished 7, stimulate success 8, reward
                        // finished 9, skipped 10.
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 2);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 3);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 4);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                        // The three statistics calls run after the callback and fetch the worker
                        // from the map instead of the local variable; by the time a show happens,
                        // loadAd has already stored it there.
                        AdStatistics.AdStatisticsHelper.getInstance().recordComplete(workers.get(adId));
                        AdStatistics.AdStatisticsHelper.getInstance().recordShow(workers.get(adId));
                        AdStatistics.AdStatisticsHelper.getInstance().scheduleDelayedReport(workers.get(adId),adId);
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 5);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 6);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On close, a reward report is sent for this id after the caller has been told
                    // of the close with status 6.
                    AdStatistics.AdStatisticsHelper.getInstance().reportReward(workers.get(adId),adId);
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        // Skipped uses 10, outside the 1 to 9 run of the other events.
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 10);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 7);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 8);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    try {
                        cb.put(StringDecoder.decode(new byte[]{},new byte[]{}), 9);
                        callbacks.get(adId).call(cb.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
            LogUtils.logDebug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + adId);
            workers.put(adId, worker);
        }
        // y() runs on every call, for both new and cached workers, after the new worker has been
        // stored.
        worker.y();
        return worker;
    }

    /**
     * Does nothing unless loadAd created a worker for this id and its last load finished; the show
     * itself is posted to the UI thread.
     */
    public void showAd(JSONObject jsonObject) throws JSONException {
        if(workers == null){
            return ;
        }
        final String adId = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        final AdWorker worker = workers.get(adId);
        if(worker != null && adLoaded.get(adId)){
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable rather than before posting, because destroy may
                    // be called between posting and running.
                    if(destroyed){
                        return;
                    }
                    worker.a(activity);
                }
            },false);
        }
    }


    /**
     * Returns true only when the id is non-empty and loadAd has already created its worker; a null
     * request, a missing id or an unknown id gives false.
     */
    public boolean trackGet(JSONObject jsonObject){
        if(jsonObject == null)return false;
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(!TextUtils.isEmpty(adId)){
            AdWorker worker = workers.get(adId);
            if(worker != null){
                worker.trackMGet();
                LogUtils.logDebug(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }
        }
        return false;
    }
    /**
     * Same checks and results as trackGet, but it calls trackMPrepare on the worker.
     */
    public boolean trackPrepare(JSONObject jsonObject){
        if(jsonObject == null)return false;
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(!TextUtils.isEmpty(adId)){
            AdWorker worker = workers.get(adId);
            if(worker != null){
                worker.trackMPrepare();
                LogUtils.logDebug(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets the flag: workers, callbacks and loaded flags stay cached, and SDK events can
     * still reach the stored callbacks.
     */
    public void destroy(){
        destroyed = true;
    }
}
