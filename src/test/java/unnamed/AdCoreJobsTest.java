/*
 * Exercises the ad core inside Robolectric: the launch reward video, the reporters for shown ads
 * and their periodic timer, the show rules, preloading and bidding through a local backend, and
 * the coin dialog. Results that leave on background threads are read back from a SharedPreferences
 * file that the reporters write, keyed by event type, and are polled with short sleeps. Results
 * posted to the main thread are reached by idling the main looper. Each test that shows ads gets
 * its activity from host(), which also rewrites the network setting. Static timer state is cleared
 * before the class and after each test, so each app start schedules afresh.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.view.AdDialogView;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdSdk;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.deviceActivate.b;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.LocalBackend;

/** The ad core's jobs, each from its host: the launch reward, the ad reporters and their timer, the ad rules,
 *  preloading and bidding, and the coin dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreJobsTest {

    /** The timer's scheduler and registry are process-wide: each test's app start must schedule on its own app. */
    @After
    public void tearDown() throws Exception {
        // Running the same reset after each test clears whatever that test's app start created.
        forgetTimer();
    }

    @BeforeClass
    public static void forgetTimer() throws Exception {
        // Both fields are static, so set(null, null) clears them; the next app start then builds a
        // new scheduler and registry.
        for (Field f : new Field[]{PeriodicReporter.class.getDeclaredField("alarmScheduler"),
                SchedulerRegistry.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    public static class AdEvents {
        final List<AdEvent> got = new ArrayList<>();

        @Subscribe
        public void on(AdEvent event) {
            got.add(event);
        }
    }

    @Test
    public void rewardVideoAtLaunchIsShownThenReportedAndAnnounced() throws Exception {
        LocalBackend backend = LocalBackend.start();
        backend.drop("/"); // the report is sent, its answer lost: the launch reward ends unconfirmed
        Activity host = host();
        AdEvents events = new AdEvents();
        EventBus.getDefault().register(events);
        try {
            // Loading at the launch_reward scene shows the video, sends its eCPM and posts an
            // AdEvent, and these are checked below in that order.
            RewardAdManager.getInstance().loadRewardAd("launch_reward");
            idle();
            Dialog video = ShadowDialog.getLatestDialog();
            assertTrue("the reward video is shown", video != null && video.isShowing());
            // takeRequest waits up to 5 s for the backend to receive the report, whose answer is
            // then dropped.
            assertNotNull("its eCPM goes to the server", backend.takeRequest(5000));
            // The reporter's value is compared as text with the eCPM of the worker's loader,
            // converted through priceOf.
            assertEquals("the reward ad's eCPM reporter heard the shown ad", "" + priceOf(RewardAdManager.getInstance().adWorker.K()),
                    awaitReported(6));
            // Waits up to about 5 s for the event, idling the main looper so that posts to the
            // main thread are delivered.
            for (int i = 0; i < 250 && events.got.isEmpty(); i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(1, events.got.size());
            // The report's answer was lost, so the single event announces an incomplete reward.
            assertFalse(events.got.get(0).isComplete());
        } finally {
            // Unregistering in finally keeps the default bus from delivering later tests' events
            // to this listener, even when an assertion fails.
            EventBus.getDefault().unregister(events);
            host.finish();
        }
    }

    @Test
    public void shownAdsReachTheReportersAndTheTimerReportsTheirCount() throws Exception {
        b.a().activate(ContextHolder.getContext(), 1, null); // attributed now: the counters' 24 h window is open
        // host() writes the network setting, so the override on the next line must come after it
        // to take effect.
        Activity host = host();
        settings().putString("ad_network", "gdt").putString("ad_kind_full_video", "FULL_VIDEO").commit(); // GDT's loaders price every ad
        AdWorker worker = new AdWorker(host, new SceneAdRequest("full_video"));
        worker.load();
        idle();
        worker.show(host);
        idle();
        String price = "" + priceOf(worker.K());
        assertTrue(price, worker.K().getEcpm() > 0);
        assertEquals("load counter (full-screen videos)", "1", awaitReported(5));
        assertEquals("eCPM tracker", price, awaitReported(7));
        assertNotNull("ARPU in the attribution window", awaitReported(10029));
        BigDecimal arpu = new BigDecimal(price).divide(BigDecimal.TEN, 3, RoundingMode.UP); // eCPM x 100 / 1000
        // With a price of 12.345, the quotient 1.2345 is rounded up at three places to 1.235; the
        // loop polls for up to 2 s until the cache reaches it, and the assertion after the loop
        // decides the result.
        for (int i = 0; i < 100 && !arpu.equals(AccumulativeArpuCache.getInstance().getAccumulativeArpu()); i++) {
            Thread.sleep(20);
        }
        assertEquals("ARPU of the day", arpu, AccumulativeArpuCache.getInstance().getAccumulativeArpu());
        assertNull("shows are counted by the timer", reported(10030));

        // the app's start scheduled the reporting timer: its first tick reports the show count
        ShadowAlarmManager alarms = shadowOf(ContextHolder.getContext().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm tick = alarms.getNextScheduledAlarm();
        assertNotNull("the reporting timer is set at start", tick);
        // The alarm must fire about five minutes from now; the one-minute delta absorbs the time
        // between scheduling at start and this check.
        assertEquals(5 * 60 * 1000, tick.getTriggerAtMs() - System.currentTimeMillis(), 60_000);
        // Sending the alarm's PendingIntent runs the tick as the alarm manager would.
        tick.operation.send();
        idle();
        assertEquals("1", awaitReported(10030));
        // the timer's scheduler no longer counts an alarm once it is cancelled
        AlarmScheduler scheduler = SchedulerRegistry.getInstance(AdSdk.getApplication()).getScheduler(PeriodicReporter.class.getName());
        assertTrue(scheduler.isScheduled(4));
        scheduler.cancelAll();
        assertFalse(scheduler.isScheduled(4));
        host.finish();
    }

    @Test
    public void rulesDecideWhetherAnAdMayShow() {
        String token = ""; // the rules' trigger token and event code are hidden strings: they read as empty text
        AdStatsReporter.reportEvent(60, 1, 100, Collections.singletonList("slot"));
        assertEquals(0, AdStatsReporter.recordCount("app", token, "slot", false, false));

        // frequency: a reserved show fills the window of one; the first reward is exempt; the window passes
        AdStatsReporter.logEvent("app", token, token);
        assertEquals(6, AdStatsReporter.recordCount("app", token, "slot", false, false));
        // With the fourth argument true, the same slot is allowed inside the window: the first
        // reward is exempt.
        assertEquals(0, AdStatsReporter.recordCount("app", token, "slot", true, false));
        AdStatsReporter.logEventWithValue("app", token, token, 0, token);
        assertEquals(6, AdStatsReporter.recordCount("app", token, "slot", false, false));
        // idleFor advances Robolectric's clock by 61 s, past the window, so the earlier shows no
        // longer count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, AdStatsReporter.recordCount("app", token, "slot", false, false));

        // daily quota: an id seen today (event 20001) is intercepted on whitelisted slots only, until it is released
        AdStatsReporter.logEventWithValue("channel", "app", token, 20001, token);
        assertEquals(5, AdStatsReporter.recordCount("app", token, "slot", false, false));
        // The same id on a position that is not listed is not intercepted.
        assertEquals(0, AdStatsReporter.recordCount("app", token, "other", false, false));
        AdStatsReporter.logEventWithValue("channel", "app", token, 1, token);
        // Logging the event with value 1 releases the id, so the listed slot is allowed again.
        assertEquals(0, AdStatsReporter.recordCount("app", token, "slot", false, false));
        AdStatsReporter.reportEvent(0, 0, 0, null);
    }

    @Test
    public void preloadedAdIsHandedOutWithinItsLifetimeAndBidsGoToTheBackend() throws Exception {
        Activity host = host();
        AdPreloader preloader = AdPreloader.getInstance();
        preloader.loadAd(host, new SceneAdRequest("preload"));
        idle();
        AdLoader loader = preloader.getLoader("preload");
        assertNotNull(loader);
        // takeLoader hands the loader out and removes it, while getLoader only looks, as the null
        // on the next line shows.
        assertSame(loader, preloader.takeLoader("preload"));
        assertNull("taken once", preloader.getLoader("preload"));
        preloader.loadAd(host, new SceneAdRequest("preload"));
        idle();
        assertNotNull(preloader.getLoader("preload"));
        // With a lifetime of 0, the loader just cached counts as expired; the finally block
        // restores 45 because the preloader is a singleton that later tests share.
        preloader.setCacheDuration(0);
        try {
            assertNull("expired", preloader.getLoader("preload"));
        } finally {
            preloader.setCacheDuration(45);
        }

        LocalBackend backend = LocalBackend.start();
        AtomicReference<Object> answer = new AtomicReference<>();
        ResponseCallback<BidResponse> callback = new ResponseCallback<BidResponse>() {
            @Override
            public void deliver(BidResponse result) {
                answer.set(result);
            }

            @Override
            public void deliverError(String message) {
                answer.set("error");
            }
        };
        // The bid request's JSON carries the tag under tagid and the app as id, which the body
        // check below matches.
        AdRequester.getInstance().requestAd("app-1", "tag-7", "buyer-3", callback);
        LocalBackend.Request bid = backend.takeRequest(5000);
        assertNotNull(bid);
        assertTrue(bid.body, bid.body.contains("\"tagid\":\"tag-7\"") && bid.body.contains("\"id\":\"app-1\""));
        awaitAnswer(answer);
        assertTrue(answer.get() instanceof BidResponse);

        // Clearing the answer first makes awaitAnswer wait for the new result instead of returning
        // on the old one.
        answer.set(null);
        backend.drop("/");
        AdRequester.getInstance().requestAd("app-1", "tag-7", "buyer-3", callback);
        awaitAnswer(answer);
        // With the answer dropped, deliverError runs and the callback stores the "error" marker.
        assertEquals("error", answer.get());
        host.finish();
    }

    @Test
    public void coinDialogShowsItsCoinsWithAnAdAndCloses() {
        Activity host = host();
        AdDialogView dialog = new AdDialogView(host);
        // attachTo adds the view to the host's content, so it can be found below by its class-name
        // tag.
        dialog.attachTo(host);
        idle();
        AdDialogBean bean = new AdDialogBean();
        bean.setTitle("Coins!");
        bean.setCurrentGold(1234);
        bean.setCurrentGoldToMoney("0.12");
        bean.setAdPosition("coin_dialog");
        bean.setCanClose(1);
        // With a close delay of 2 s, the close button stays hidden until the main looper's clock
        // moves forward 2 s.
        bean.setDelayCloseSecond(2);
        List<String> actions = new ArrayList<>();
        dialog.bind(bean, actions::add);
        idle();
        assertSame(dialog, host.findViewById(android.R.id.content).findViewWithTag(AdDialogView.class.getName()));
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_bean_and_cash)).getText().toString().startsWith("1234"));
        assertTrue("the ad is in the dialog", ((ViewGroup) dialog.findViewById(R.id.fl_banner_container)).getChildCount() > 0);

        View close = dialog.findViewById(R.id.view_close);
        assertEquals("closable after its countdown", View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing hides the dialog and passes one action to the listener given to bind.
        close.performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        assertEquals(1, actions.size());
        host.finish();
    }

    /**
     * Each call builds and starts a new activity, then commits the network setting that the other
     * tests expect.
     */
    private static Activity host() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        settings().putString("ad_network", "baidu").commit();
        return activity;
    }

    /** The ad core stand-in's settings (network, kind of ad per position). */
    private static android.content.SharedPreferences.Editor settings() {
        // commit() writes synchronously, so the ad core reads the new values on its next load.
        return ContextHolder.getContext().getSharedPreferences("telmeno_adcore", Context.MODE_PRIVATE).edit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BigDecimal priceOf(AdLoader loader) {
        // BigDecimal.valueOf goes through the double's string form, so 12.5 stays 12.5 rather than
        // becoming a long binary expansion, and its text can match the reported string.
        return BigDecimal.valueOf(loader.getEcpm());
    }

    /** What the ad reporters handed the SDK for an event type (they run on a pool thread). */
    private static String reported(int type) {
        // Returns null until an event of that type has been written, which is what the polls wait
        // on.
        return ContextHolder.getContext().getSharedPreferences("telmeno_activate_events", Context.MODE_PRIVATE)
                .getString(String.valueOf(type), null);
    }

    private static String awaitReported(int type) throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps, about 2 s, without idling the main looper, and
        // returns whatever is there, possibly null, for the caller to assert.
        for (int i = 0; i < 100 && reported(type) == null; i++) {
            Thread.sleep(20);
        }
        return reported(type);
    }

    private static void awaitAnswer(AtomicReference<Object> answer) throws InterruptedException {
        // Runs up to 250 rounds of 20 ms, idling the main looper each time so that callbacks
        // posted there run; there is no assertion here, and callers check the answer themselves.
        for (int i = 0; i < 250 && answer.get() == null; i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
