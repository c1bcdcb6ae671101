/*
 * Turns the result of an ad position configuration lookup into a single ad id for an
 * AdRequestCallback. When onConfigLoaded gets a config with at least one ad entry, the first
 * entry's ad id is posted to the callback's onAdIdReady through ThreadUtils3.runOnMainThread. A
 * null or empty config, or a call to onAdFailed, goes through notifyFailure instead. That method
 * posts either onAdFailed or, if a fallback ad id was set, onAdIdReady with that id. The log tag
 * and the fallback id are plain mutable fields read later, so setLogTag and setFallbackAdId belong
 * before the listener methods fire; the fallback is read only when the posted task runs.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.CoreSdk;
import com.telmeno.core.statistics.StatisticsManager;

public final class AdRequestHandler implements AdRequestListener {
    /**
     * Receiver of every result. It may be null, and then success and failure are both dropped
     * without anything being posted.
     */
    private final AdRequestCallback callback;
    /**
     * Read inside the posted failure task rather than when notifyFailure is called. A value set
     * after the failure but before the task runs is the one used.
     */
    private String fallbackAdId;
    /**
     * Null until setLogTag is called; passed as it is to every DebugLog call.
     */
    private String logTag;
    /**
     * Set once in the constructor. It starts every log line and is sent as the second argument of
     * the failure statistics event.
     */
    private final String logPrefix;

    /**
     * Static reader of callback used by the anonymous Runnable classes below instead of touching
     * the field directly.
     */
    static AdRequestCallback access$4600(AdRequestHandler handler) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestCallback callback = handler.callback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1681286526264L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Static reader of fallbackAdId used by the failure Runnable. It is called twice there, so
     * both reads see the value current when the task runs.
     */
    static String access$4900(AdRequestHandler handler) {
        long currentTimeMillis = System.currentTimeMillis();
        String adId = handler.fallbackAdId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1681286526264L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public AdRequestHandler(String str, AdRequestCallback adRequestCallback) {
        this.logPrefix = str;
        this.callback = adRequestCallback;
    }

    @Override // unnamed.AdRequestListener
    public void onConfigLoaded(final PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // Three cases count as failure: no bean, no ad config list, or an empty list. All three
        // report code -1 to notifyFailure.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            DebugLog.error(this.logTag, this.logPrefix + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailure(-1, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            DebugLog.debug(this.logTag, this.logPrefix + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the first entry is used and later entries are ignored. Its id is passed on
            // without any null or empty check.
            final String adId = positionConfigBean.getAdConfig().get(0).getAdId();
            // On success a null callback means nothing is posted and nothing else happens; no
            // statistics are reported on this path.
            if (this.callback != null) {
                // The callback is invoked from the Runnable given to ThreadUtils3.runOnMainThread,
                // and adId is captured as a final local for it.
                ThreadUtils3.runOnMainThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        long runStart = System.currentTimeMillis();
                        AdRequestHandler.access$4600(AdRequestHandler.this).onAdIdReady(adId);
                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1681286526263L) {
                            System.out.println(runElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526264L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the message at error level, reports it, then forwards the caller's code and message
     * unchanged to notifyFailure.
     */
    @Override // unnamed.AdRequestListener
    public void onAdFailed(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugLog.error(this.logTag, this.logPrefix + str);
        // Reports event type 3 through the statistics singleton for the CoreSdk application, with
        // the prefix, two empty strings and the message. This runs before notifyFailure and even
        // when callback is null.
        StatisticsManager.getInstance(CoreSdk.getApplication()).reportAdEvent(3, this.logPrefix, "", "", str);
        notifyFailure(i, str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526264L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // When a fallback ad id is set, it is delivered instead of the failure.
    private void notifyFailure(final int i, final String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no callback there is nothing to notify, so the method returns before posting
        // anything.
        if (this.callback == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526264L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                long runStart = System.currentTimeMillis();
                // TextUtils.isEmpty treats both null and a zero-length id as unset, and then the
                // original failure is delivered.
                if (TextUtils.isEmpty(AdRequestHandler.access$4900(AdRequestHandler.this))) {
                    AdRequestHandler.access$4600(AdRequestHandler.this).onAdFailed(i, str);
                } else {
                    // On this branch the failure code and message are discarded, and the callback
                    // cannot tell a fallback id from a configured one.
                    AdRequestHandler.access$4600(AdRequestHandler.this).onAdIdReady(AdRequestHandler.access$4900(AdRequestHandler.this));
                }
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1681286526263L) {
                    System.out.println(runElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526264L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Affects only log calls made after it; earlier lines used the previous tag or null.
     */
    public void setLogTag(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.logTag = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526264L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null turns the fallback off again for failures whose task has not yet run.
     */
    public void setFallbackAdId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.fallbackAdId = str;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526264L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receiving side of the handler. Subclasses must implement onAdIdReady and may override
     * onAdFailed, whose default does nothing.
     */
    public static abstract class AdRequestCallback implements AdRequestListener {
        public abstract void onAdIdReady(String str);

        /**
         * Final and empty, so no subclass can receive the raw configuration; the handler passes on
         * only the extracted ad id.
         */
        @Override // unnamed.AdRequestListener
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean positionConfigBean) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526263L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override // unnamed.AdRequestListener
        public void onAdFailed(int i, String str) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526263L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
