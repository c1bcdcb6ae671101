/*
 * Drives MainActivity under Robolectric the way the game does. Each test sends a method name and
 * one JSON argument through Cocos2dxJavascriptJavaBridge.callStaticMethod to
 * CocosBridgeHandle.call. It then checks the effect on Android (toasts, dialogs, preferences,
 * vibrator, started intents, analytics events) or the scripts the app sends back to the game.
 * Scripts collect in one list through a listener that setUp registers before building the activity
 * and tearDown removes. A count taken from scripts.size() before a step therefore measures what
 * that step sent. Most calls are followed by idle(), because the app's work posted to the main
 * looper is not seen until that queue runs.
 */
package com.syvetor.business.cocos;

import static com.syvetor.vipgift.ViewFinder.find;
import static com.syvetor.vipgift.ViewFinder.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game page of MainActivity: the game (the Cocos engine stand-in) calls the native bridge the way its
 * JavaScript does (jsb.reflection on CocosBridgeHandle.call) and hears the scripts the app runs in it.
 * The bridge's JSON keys are hidden strings and read as "", so the game's arguments go under the key "".
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * Holds every script the app evaluates in the game, in arrival order. JUnit builds a new test
     * instance for each test method, so the list starts empty in every test.
     */
    private final List<String> scripts = new ArrayList<>();
    /**
     * Keeping one listener instance in a field lets tearDown remove the very object that setUp
     * added.
     */
    private final Cocos2dxJavascriptJavaBridge.ScriptListener game = scripts::add;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Registered before the activity is built, so scripts sent while it is created and resumed
        // are captured too.
        Cocos2dxJavascriptJavaBridge.addScriptListener(game);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs what creation posted to the main looper, so each test starts from a settled
        // activity.
        idle();
    }

    @After
    public void tearDown() {
        // addScriptListener is static on the bridge class, so removing the listener keeps it from
        // outliving this test instance.
        Cocos2dxJavascriptJavaBridge.removeScriptListener(game);
    }

    @Test
    public void gameCallsNativeBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the shape is checked: getPheadString must answer a non-empty JSON object, and
        // isAppInstall for the app's own package must answer the string "true".
        assertTrue(new JSONObject(call("getPheadString", "")).length() > 0);
        assertEquals("true", call("isAppInstall", app.getPackageName()));

        call("toast", "hello game");
        idle();
        assertEquals("hello game", ShadowToast.getTextOfLatestToast());

        call("showLoading", "");
        idle();
        // The same dialog instance is checked after hideLoading, so the test sees it dismissed
        // rather than replaced.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingV2Dialog && loading.isShowing());
        call("hideLoading", "");
        idle();
        assertFalse(loading.isShowing());

        // The single value under "" serves both as key and as stored value: setItem answers
        // "true", the preference reads back "level-3" under "level-3", and removeItem deletes that
        // key.
        assertEquals("true", call("setItem", "level-3"));
        assertEquals("level-3", SpUtils.getInstance(app).getString("level-3", null));
        call("removeItem", "level-3");
        assertFalse(SpUtils.getInstance(app).contains("level-3"));

        call("vibrate", 300);
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        // The shadow vibrator records the last duration, so the 300 sent must arrive unchanged as
        // milliseconds.
        assertEquals(300, vibrator.getMilliseconds());

        call("openByBrowser", "https://example.com/game");
        // openByBrowser must start an activity whose intent data is the parsed URL. The shadow
        // activity hands back that intent.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/game"), browser.getData());

        // Start-after-consent is called before tracking, so the analytics SDK is running when the
        // track call reaches it.
        VipgiftApplication.vipgiftApplication.getApplicationProxy().startAfterConsent();
        // Copy-on-write, because the callback adds from the SDK's thread while the test thread
        // reads the list.
        List<String> events = new CopyOnWriteArrayList<>();
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> events.add(event));
        call("track", "game_level_up");
        // Polls up to 40 times at 50 ms, about two seconds. If the event never arrives, the
        // assertion message prints the events that were seen.
        for (int i = 0; i < 40 && !events.contains("game_level_up"); i++) {
            Thread.sleep(50); // Sensors tracks on a thread of its own
        }
        assertTrue(events.toString(), events.contains("game_level_up"));
        // The SDK instance is shared, so the callback is cleared to stop it adding to this test's
        // list.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
    }

    @Test
    public void lifecycleAndBackReachGame() throws Exception {
        // Counts the scripts sent while the activity was set up; at least one is required.
        int resumed = scripts.size();
        assertTrue(resumed >= 1);
        controller.pause();
        idle();
        // Pausing sends exactly one script to the game.
        assertEquals(resumed + 1, scripts.size());
        controller.resume();
        idle();

        // With back handling enabled, a back press goes to the game as one script and the activity
        // stays open. Once it is disabled, back finishes the activity.
        call("enableOnBackpressed", true);
        idle();
        int before = scripts.size();
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(before + 1, scripts.size());

        call("enableOnBackpressed", false);
        idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedAdShowsOverGameAndHides() throws Exception {
        FeedAdContainerView container = find(activity.getWindow().getDecorView(), FeedAdContainerView.class);
        assertNotNull(container);
        // one value under the hidden key serves as ad id and as the "visible" flag
        int start = scripts.size();
        // Loading adds one child to the container, and the first script sent after it is {"":1}.
        // Showing makes that child visible; hiding removes it.
        call("loadAdView", "true");
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("{\"\":1}", scripts.get(start)); // loaded
        call("showAdView", "true");
        idle();
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        call("hideAdView", "true");
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoPlaysAndResultGoesBack() throws Exception {
        int start = scripts.size();
        // Load then show. idleFor moves the main looper's clock 20 seconds, so the video's timed
        // steps run before the button found by its text is clicked.
        call("loadAdSdk", "reward-1");
        idle();
        call("showAd", "reward-1");
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Dialog video = ShadowDialog.getLatestDialog();
        findText(video.getWindow().getDecorView(), "关闭").performClick();
        idle();
        // loaded, shown, video finished, reward earned, reward done, closed
        assertEquals("[{\"\":1}, {\"\":4}, {\"\":7}, {\"\":8}, {\"\":9}, {\"\":6}]",
                scripts.subList(start, scripts.size()).toString());

        // the same ad loaded again with another callback: the new callback hears it
        FeedAdManager ads = new FeedAdManager(activity);
        // Each callback gets its own list. The first load answers the first callback once, and the
        // repeated load of the same ad answers the second once.
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // The ad id goes under the key "", as the game sends it.
        JSONObject ad = new JSONObject().put("", "reward-2");
        ads.loadAd(ad, first::add);
        idle();
        ads.loadAd(ad, second::add);
        idle();
        assertEquals(List.of("{\"\":1}"), first);
        assertEquals(List.of("{\"\":1}"), second);
    }

    /** The game's call: jsb.reflection.callStaticMethod on CocosBridgeHandle.call(method, params, callbackId). */
    private static String call(String method, Object value) throws Exception {
        // Wraps the value under "" and calls the bridge's reflection entry. It passes the
        // JNI-style signature of a static method that takes three Strings and returns a String.
        // The callback id is always cb1, and the answer is cast to String.
        JSONObject params = new JSONObject().put("", value);
        return (String) Cocos2dxJavascriptJavaBridge.callStaticMethod(
                "com/syvetor/business/cocos/bridge/CocosBridgeHandle", "call",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
                method, params.toString(), "cb1");
    }

    private static void idle() {
        // Runs every task on the main looper that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
