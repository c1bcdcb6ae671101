/*
 * Runs each ad network's loaders through AdWorker under Robolectric. Each test writes the ad
 * core's shared-preference settings before it builds the worker: the network name, plus the
 * position's ad type, kind or bidding flag. It then loads, idles the main looper so queued
 * callbacks run, and shows the ad, clicking the first view that has a click listener where needed.
 * Every listener callback is recorded as a string in an Events list, so the asserts can check the
 * order of calls. The bidding tests start a LocalBackend and poll the looper until a callback
 * arrives, and the failure test turns a system property on around a single load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The ad networks' jobs, each through the ad core's AdWorker with its network setting. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksJobsTest {

    /**
     * Stores each callback as one string in the order it arrives, so a test can compare whole
     * sequences. A failure keeps its message after "failed:", which lets a test match the SDK's
     * code and text inside it.
     */
    static class Events implements IAdListener {
        final List<String> got = new ArrayList<>();
        public void onAdLoaded() { got.add("loaded"); }
        public void onAdFailed(String msg) { got.add("failed:" + msg); }
        public void onAdClicked() { got.add("clicked"); }
        public void onAdShowed() { got.add("showed"); }
        public void onAdShowFailed() { got.add("showFailed"); }
        public void onAdClosed() { got.add("closed"); }
        public void onVideoFinish() { got.add("videoFinish"); }
        public void onStimulateSuccess() { got.add("reward"); }
        public void onSkippedVideo() { got.add("skipped"); }
        public void onRewardFinish() { got.add("rewardFinish"); }
    }

    /**
     * Type 10 is the only type here that must fire onStimulateSuccess, and type 2 is the only one
     * judged by its first event being a failure.
     */
    @Test
    public void baiduAdTypesLoadAndShow() {
        // BaiduBannerAdLoader (2) is deprecated: its load always fails (-100) and hands over to the next source
        runAdTypes("baidu", List.of(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14), Set.of(10), Set.of(2));
    }

    @Test
    public void gdtAdTypesLoadAndShow() {
        // Types 13 and 23 must report a reward; no type is expected to fail.
        runAdTypes("gdt", List.of(3, 6, 7, 8, 9, 10, 11, 12, 13, 22, 23), Set.of(13, 23), Set.of());
    }

    @Test
    public void kuaishouAdTypesLoadAndShow() {
        // Type 3 is the only rewarded type in this list.
        runAdTypes("kuaishou", List.of(1, 2, 3, 4, 5, 7, 9, 10), Set.of(3), Set.of());
    }

    @Test
    public void pangleAdTypesLoadShowAndRecordDownloads() throws Exception {
        // a code id ending in an even digit is a download ad: the clicked full-screen video (208) starts one
        runAdTypes("pangle", List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17), Set.of(7), Set.of());
        // Reads the private "pending" map of the AppInstallCache singleton by reflection. Its
        // values are cast to InstallAppData and searched for resource id "208", the position
        // runAdTypes builds for type 8 (200 + 8).
        java.lang.reflect.Field f = AppInstallCache.class.getDeclaredField("pending");
        f.setAccessible(true);
        java.util.Map<?, ?> pending = (java.util.Map<?, ?>) f.get(AppInstallCache.getInstance());
        assertTrue("the download is recorded for the install reminder " + pending, pending.values().stream().anyMatch(
                d -> "208".equals(((com.telmeno.core.adcore.installReminder.data.InstallAppData) d).getAdResourceId())));
    }

    /** Each ad type of the network's factory (the ad core's setting "ad_type_<position>"), through AdWorker: loaded, showed and clicked,
     *  and rewarded (onStimulateSuccess) for the given types alone; the failing types' loaders fail by their own code. */
    private static void runAdTypes(String network, List<Integer> adTypes, Set<Integer> rewarded, Set<Integer> failing) {
        // One activity hosts every type of the loop; each iteration swaps in a fresh container as
        // its content view.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects one line per mismatching type instead of stopping at the first, so the single
        // assert at the end reports every wrong type of the network.
        List<String> wrong = new ArrayList<>();
        for (int adType : adTypes) {
            // Each type gets its own position, 200 plus the type, so type 7 becomes "207" and its
            // setting key becomes "ad_type_207".
            String position = String.valueOf(200 + adType);
            // commit() writes synchronously, so the network and type are stored before the
            // AdWorker below is built and loads.
            settings().putString("ad_network", network).putInt("ad_type_" + position, adType).commit();
            Events events = new Events();
            AdWorkerParams params = new AdWorkerParams();
            FrameLayout container = new FrameLayout(host);
            // Attaching the container to the activity puts view-based ads into a live hierarchy
            // that clickable() can search after show.
            host.setContentView(container);
            params.setBannerContainer(container);
            AdWorker worker = new AdWorker(host, new SceneAdRequest(position), params, events);
            worker.load();
            // Lets the load's posted callbacks run, so the ad has loaded before show is called.
            idle();
            worker.show(host);
            idle();
            // Full-screen ads may appear in a dialog. The latest dialog is used only if it is
            // still showing, because getLatestDialog can return one from an earlier iteration;
            // otherwise the banner container is searched.
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.view.View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : container;
            android.view.View c = clickable(root);
            if (c != null) c.performClick();
            // Advances the main looper's clock by 40 seconds, so tasks posted with a delay during
            // show and click run before the events are judged.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(40));
            // Dismissing the dialog keeps it from being taken as the next type's showing dialog.
            if (d != null) d.dismiss();
            // A failing type passes when its first event starts with "failed:". Any other type
            // must start with loaded, showed, clicked, and must contain "reward" exactly when it
            // is listed in rewarded. For example, gdt type 13 needs "reward", while gdt type 3
            // must have none.
            boolean ok = failing.contains(adType) ? !events.got.isEmpty() && events.got.get(0).startsWith("failed:")
                    : events.got.size() >= 3 && events.got.subList(0, 3).equals(List.of("loaded", "showed", "clicked"))
                    && events.got.contains("reward") == rewarded.contains(adType);
            // The entry holds the type, the worker's K() value and the recorded events, for the
            // final message.
            if (!ok) wrong.add(adType + " " + worker.K() + " " + events.got);
        }
        // Comparing against an empty list prints every collected entry together with the network
        // name when any type went wrong.
        assertEquals(network + " " + wrong, List.of(), wrong);
    }

    /** A GDT native ad (7) goes into the SDK's container, which takes the place and size of the ad's own view. */
    @Test
    public void gdtNativeAdContainerKeepsTheAdViewsSize() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Position 207 with type 7 under the "gdt" network selects its native ad.
        settings().putString("ad_network", "gdt").putInt("ad_type_207", 7).commit();
        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(host, new SceneAdRequest("207"), params, new Events());
        worker.load();
        idle();
        worker.show(host);
        idle();
        // After show, the banner container's first child must be the SDK's NativeAdContainer
        // rather than the ad's view itself.
        assertTrue(container.getChildAt(0) instanceof com.qq.e.ads.nativ.widget.NativeAdContainer);
        // The wrapping container keeps a WRAP_CONTENT height instead of stretching over the banner
        // container.
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, container.getChildAt(0).getLayoutParams().height);
    }

    /** A Baidu feed ad's presenter gives the SDK's title, description, images and button text. */
    @Test
    public void baiduFeedPresenterGivesTheAdsTexts() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This position picks its loader by the kind name "FEED" under "ad_kind_201" instead of a
        // numeric ad type.
        settings().putString("ad_network", "baidu").putString("ad_kind_201", "FEED").commit();
        AdWorker worker = new AdWorker(host, new SceneAdRequest("201"), new AdWorkerParams(), new Events());
        worker.load();
        idle();
        // Reads the nativeAdData field declared on AdLoader by reflection from the object
        // worker.K() returns, and casts it to a presenter to read its texts.
        java.lang.reflect.Field f = com.telmeno.core.adcore.ad.loader.AdLoader.class.getDeclaredField("nativeAdData");
        f.setAccessible(true);
        BaseAdPresenter<?> ad = (BaseAdPresenter<?>) f.get(worker.K());
        assertEquals("百度推广 201", ad.getAdTitle());
        assertTrue(ad.getAdDesc(), ad.getAdDesc().startsWith("广告位 201 "));
        // The first image URL must sit under the stub's host, with the position 201 in its path.
        assertTrue("" + ad.getImageUrls(), ad.getImageUrls().get(0).startsWith("https://mobads.baidu.invalid/ad/201/"));
        assertTrue(ad.getButtonText(), !ad.getButtonText().isEmpty());
    }

    /** A Pangle position whose source bids (the ad core's setting "ad_bidding_<position>") asks the backend for its price with
     *  its bid token; the SDK's server answers plainly with the ad's adm and price, and the ad loads at that price. */
    @Test
    public void pangleBiddingAsksTheBackendForItsPrice() throws Exception {
        // The local backend answers any path under "/" with a plain JSON body holding adm
        // "bid-adm" and price "1234".
        backend.LocalBackend server = backend.LocalBackend.start();
        server.answerPlain("/", new org.json.JSONObject().put("adm", "bid-adm").put("price", "1234"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // "ad_bidding_501" set to true marks the position's source as bidding; "FULL_VIDEO" picks
        // its kind.
        settings().putString("ad_network", "pangle").putString("ad_kind_501", "FULL_VIDEO").putBoolean("ad_bidding_501", true).commit();
        Events events = new Events();
        AdWorker worker = new AdWorker(host, new SceneAdRequest("501"), new AdWorkerParams(), events);
        worker.load();
        // Takes the first request the backend receives, with 5000 as the timeout argument; asked
        // stays null if none arrived.
        backend.LocalBackend.Request asked = server.takeRequest(5000);
        // Polls up to 250 times, sleeping 20 ms and idling the looper each time (about 5 seconds
        // in all), and stops at the first recorded callback.
        for (int i = 0; i < 250 && events.got.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The request body must be JSON whose positionId is "501" and whose token is not empty.
        assertTrue("the bid asks the backend for the position's price: " + asked, asked != null
                && new org.json.JSONObject(asked.body).getString("positionId").equals("501")
                && !new org.json.JSONObject(asked.body).getString("token").isEmpty());
        assertEquals(List.of("loaded"), events.got);
        // The answered price "1234" in cents becomes an eCPM of 12.34, compared within 1e-9.
        assertEquals("the answered price (in cents) is the loaded ad's eCPM", 12.34, worker.K().getEcpm(), 1e-9);
    }

    /** A Kuaishou position whose source bids queries the backend (ConfigRequester) with its bid token; the answered bid's
     *  price (in fen) is the loaded ad's eCPM. */
    @Test
    public void kuaishouBiddingLoadsAtTheQueriedPrice() throws Exception {
        backend.LocalBackend server = backend.LocalBackend.start();
        // The answer nests the bid as data.bids[0].price, with no adm field.
        server.answerPlain("/", new org.json.JSONObject().put("data", new org.json.JSONObject().put("bids",
                new org.json.JSONArray().put(new org.json.JSONObject().put("price", "1234")))));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 3 under "kuaishou" at position 503, marked as bidding.
        settings().putString("ad_network", "kuaishou").putInt("ad_type_503", 3).putBoolean("ad_bidding_503", true).commit();
        Events events = new Events();
        AdWorker worker = new AdWorker(host, new SceneAdRequest("503"), new AdWorkerParams(), events);
        worker.load();
        for (int i = 0; i < 250 && events.got.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(List.of("loaded"), events.got);
        // Price "1234" in fen becomes an eCPM of 12.34.
        assertEquals(12.34, worker.K().getEcpm(), 1e-9);
    }

    /** A Kuaishou video ad shows once: showing it again (it is no longer enabled) reaches the listener as a show failure;
     *  Baidu's reward video loader reports the reward video kind. */
    @Test
    public void usedVideoAdsFailToShowAgainAndRewardVideosSayTheirKind() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Types 1, 3 and 10 share position 210; each pass rewrites its type before building a new
        // worker.
        for (int adType : List.of(1, 3, 10)) {
            settings().putString("ad_network", "kuaishou").putInt("ad_type_210", adType).commit();
            Events events = new Events();
            AdWorker worker = new AdWorker(host, new SceneAdRequest("210"), new AdWorkerParams(), events);
            worker.load();
            idle();
            worker.show(host);
            idle();
            // The first show must report showed and no show failure.
            assertTrue(adType + " " + events.got, events.got.contains("showed") && !events.got.contains("showFailed"));
            worker.show(host);
            idle();
            // The second show on the same worker must end the event list with "showFailed".
            assertEquals(adType + " " + events.got, "showFailed", events.got.get(events.got.size() - 1));
        }
        settings().putString("ad_network", "baidu").putInt("ad_type_207", 7).commit();
        AdWorker worker = new AdWorker(host, new SceneAdRequest("207"), new AdWorkerParams(), new Events());
        worker.load();
        idle();
        // Baidu type 7 at position 207 must report the reward video kind's type through
        // getPositionType.
        assertEquals(com.telmeno.core.adcore.global.AdSourceType.REWARD_VIDEO.getType(), worker.K().getPositionType());
    }

    /** A load the SDK can't fill reaches the listener's failure callback with the SDK's code and message. */
    @Test
    public void failedLoadsReachTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each case lists the network, the system property that makes its stub refuse to fill, and
        // the code expected in the failure message.
        String[][] cases = {{"baidu", "baidu.mobads.stub.fail", "1002"}, {"pangle", "pangle.stub.fail", "20001"}};
        for (String[] c : cases) {
            settings().putString("ad_network", c[0]).putString("ad_kind_301", "REWARD_VIDEO").commit();
            Events events = new Events();
            // The property is cleared in finally, so a load that throws does not leave the switch
            // on for the next case.
            System.setProperty(c[1], "true");
            try {
                new AdWorker(host, new SceneAdRequest("301"), new AdWorkerParams(), events).load();
                idle();
            } finally {
                System.clearProperty(c[1]);
            }
            // Exactly one event must arrive: the failure, with no later load or show callback.
            assertEquals(c[0] + " " + events.got, 1, events.got.size());
            assertTrue(events.got.get(0), events.got.get(0).startsWith("failed:") && events.got.get(0).contains(c[2])
                    && events.got.get(0).contains("no ad fill (test switch)"));
        }
    }

    /**
     * Depth-first search in pre-order: a view with a click listener is returned before its
     * children, and null means no view in the tree has one.
     */
    private static android.view.View clickable(android.view.View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View c = clickable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private static android.content.SharedPreferences.Editor settings() {
        // Returns a new Editor from the ad core's preferences file on each call, so each chained
        // put…commit is a separate edit.
        return ContextHolder.getContext().getSharedPreferences("telmeno_adcore", Context.MODE_PRIVATE).edit();
    }

    private static void idle() {
        // Runs the tasks due now on the main looper without advancing its clock; delayed tasks
        // wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
