/*
 * Reports progress through a numbered sequence of stages as analytics events, each sent under the
 * single key held in eventKey. Every public report method builds a JSON object with buildPayload,
 * may add switch fields or elapsed times, passes it to SensorsAnalytics.trackEvent and then
 * records its stage in the shared currentStage. Elapsed times are measured from sessionStartTime,
 * set by reportLaunch, and from resumeTime, set by reportStage3, so those two should run before
 * stages 4 to 7. Stages 4, 5, 6 and 7 each send at most once per process through atomic flags, and
 * stage 7 is dropped once stage 6 or 7 has been recorded.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    /**
     * Shared event name for every report; the stages differ only in the payload fields.
     */
    private static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stage markers written to currentStage, with sub-steps as decimals so they sort between whole
     * stages, for example 2.11 and 2.12 fall between 2.1 and 2.2; the only ordering test is the
     * check against 6 in reportStage7.
     */
    private static final float STAGE_1_0 = 1;
    private static final float STAGE_2_0 = 2;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6;
    private static final float STAGE_7_0 = 7;

    // Last stage that was reported
    private static float currentStage = 0;

    /**
     * Once-per-process guards: compareAndSet lets only the first caller through, and the paired
     * methods share a flag, so reportStage4_1 and reportStage4_2, for example, exclude each other.
     */
    private static final AtomicBoolean sixthStageSent = new AtomicBoolean(false);
    private static final AtomicBoolean seventhStageSent = new AtomicBoolean(false);
    private static final AtomicBoolean fourthStageSent = new AtomicBoolean(false);
    private static final AtomicBoolean fifthStageSent = new AtomicBoolean(false);

    /**
     * Stays null until the first payload is built; after that the value is reused for the life of
     * the process, so later changes to the AppSettings marker are not seen.
     */
    private static Boolean cachedEnabled;

    /**
     * Wall-clock milliseconds; both stay 0 until their log methods run, and addTimings treats a
     * resumeTime of 0 as unset.
     */
    private static long sessionStartTime;
    private static long resumeTime;

    /**
     * Sends stage 1 before starting the session clock; this event carries no timings.
     */
    public static void reportLaunch() {
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        currentStage = STAGE_1_0;

        logSessionStart();
    }

    public static void reportStage2() {
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        currentStage = STAGE_2_0;
    }

    public static void reportStage2_1() {
        // Action type 50 is shared by stages 2.1, 2.2 and 2.3; the empty status string makes
        // addOptionalFields skip the status field.
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        currentStage = STAGE_2_1;
    }

    public static void reportSettingA(boolean enabled) {
        // Action type 51 carries a status string chosen by enabled, and the recorded sub-stage
        // follows the same choice: 2.11 when enabled, 2.12 when not.
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), enabled ? StringDecoder.decode(new byte[]{70, 39, 47, 81, 39, 56}, new byte[]{}) : StringDecoder.decode(new byte[]{-80, 105, -60, 5, -19, 127}, new byte[]{}));
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        if (enabled) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }

    public static void reportStage2_2() {
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        currentStage = STAGE_2_2;
    }

    public static void reportSettingB(boolean enabled) {
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), enabled ? StringDecoder.decode(new byte[]{87, 57, 62, 79, 54, 38}, new byte[]{}) : StringDecoder.decode(new byte[]{48, 123, 68, 23, 109, 109}, new byte[]{}));
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        if (enabled) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    public static void reportStage2_3() {
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        currentStage = STAGE_2_3;
    }

    public static void reportSettingC(boolean enabled) {
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), enabled ? StringDecoder.decode(new byte[]{-70, 12, -45, 122, -37, 19}, new byte[]{}) : StringDecoder.decode(new byte[]{-50, -23, -70, -123, -109, -1}, new byte[]{}));
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        if (enabled) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    public static void reportStage3() {
        JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        SensorsAnalytics.trackEvent(eventKey, jsonObject);
        currentStage = STAGE_3_0;

        // The resume clock starts only after the stage 3 event is sent, so the second elapsed
        // field appears only in events from stage 4 onward.
        logResumeStart();
    }

    public static void reportStage4_1() {
        // Only the first of reportStage4_1 and reportStage4_2 sends; any later call does nothing
        // and leaves currentStage unchanged.
        if (fourthStageSent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(jsonObject);
            SensorsAnalytics.trackEvent(eventKey, jsonObject);
            currentStage = STAGE_4_1;
        }
    }

    public static void reportStage4_2() {
        if (fourthStageSent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(jsonObject);
            SensorsAnalytics.trackEvent(eventKey, jsonObject);
            currentStage = STAGE_4_2;
        }
    }

    public static void reportToggleFirst(boolean enabled) {
        if (fifthStageSent.compareAndSet(false, true)) {
            // Both toggle methods send action type 5 with the same fields; only the recorded
            // sub-stage, 5.1 or 5.2, tells them apart.
            JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(jsonObject);
            try {
                // Stored as a JSON boolean rather than as a status string; a failed put still lets
                // the event go out without this field.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventKey, jsonObject);
            currentStage = STAGE_5_1;
        }
    }

    public static void reportToggleSecond(boolean enabled) {
        if (fifthStageSent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventKey, jsonObject);
            currentStage = STAGE_5_2;
        }
    }

    public static void reportStage6() {
        if (sixthStageSent.compareAndSet(false, true)) {

            JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addTimings(jsonObject);
            SensorsAnalytics.trackEvent(eventKey, jsonObject);
            currentStage = STAGE_6_0;
        }
    }


    /**
     * Sends the same stage 6 action without elapsed times; because it shares sixthStageSent with
     * reportStage6, whichever runs first is the only stage 6 event.
     */
    public static void reportStage6Fallback() {
        if (sixthStageSent.compareAndSet(false, true)) {

            JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            SensorsAnalytics.trackEvent(eventKey, jsonObject);
            currentStage = STAGE_6_0;
        }
    }

    public static void reportStage7(String value) {
        // Skips once stage 6 or 7 is recorded; after reportToggleFirst, for example, currentStage
        // is 5.1, which is below 6, so stage 7 can still send.
        if (currentStage >= STAGE_6_0) {
            return;
        }

        if (seventhStageSent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventKey, jsonObject);
            currentStage = STAGE_7_0;
        }
    }


    /**
     * Any JSONException is caught, so the caller always gets a non-null object, possibly with only
     * some of the three base fields.
     */
    private static JSONObject buildPayload(String eventValue, int actionType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            // Reads the cached flag on every payload; the first call here triggers the AppSettings
            // lookup.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadCachedEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * A null object makes this a no-op; a key or status that is null or empty is left out, which
     * is how the stage 2.1, 2.2 and 2.3 reports send a key without a status.
     */
    private static void addOptionalFields(JSONObject jsonObject, String switchKey, String switchStatus) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(switchKey)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), switchKey);
            }
            if (!TextUtils.isEmpty(switchStatus)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), switchStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Adds elapsed time since session start and, if set, since the resume mark
    private static void addTimings(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            // Reads the clock once so both durations share the same end point; with the session
            // started at 1000, the resume mark at 4000 and now at 9000, the fields are 8000 and
            // 5000. If logSessionStart never ran, the first value is the raw epoch time.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - sessionStartTime);
            if (resumeTime > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - resumeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean loadCachedEnabled() {
        // The first call queries AppSettings; every later call returns the stored Boolean, which
        // is unboxed on return.
        if (cachedEnabled == null) {
            cachedEnabled = AppSettings.getInstance().hasValidMarker();
        }
        return cachedEnabled;
    }

    /**
     * Public, so calling it again restarts the session clock for later timings; the clock is read
     * again after logging, so the logged time can differ slightly from the stored one.
     */
    public static void logSessionStart() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        sessionStartTime = System.currentTimeMillis();
    }

    /**
     * Each call moves the resume mark forward, which shortens the second elapsed value in later
     * events.
     */
    public static void logResumeStart() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        resumeTime = System.currentTimeMillis();
    }
}
