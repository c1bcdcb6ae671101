package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.syvetor.business.web.BaseWebInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.LocalBackend;

/**
 * Statistics: the ad-event reporter's records to the stat cache, the cache's filter and its batch upload to the
 * backend stand-in, and the app's use time as the web bridge reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {

    private Application app;
    private LocalBackend backend;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        backend = LocalBackend.start();
    }

    /** The next stats upload the backend got: the number of events in its batch. */
    private int nextUpload() throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LocalBackend.Request request = backend.takeRequest(25);
            if (request != null && request.path.endsWith("/statistics/upload")) {
                return new JSONObject(request.body).getJSONArray("").length(); // the batch's key is hidden: ""
            }
        }
        throw new AssertionError("no stats upload");
    }

    @Test
    public void adEventGoesToTheStatCache() throws Exception {
        StatCacheManager cache = StatCacheManager.getInstance(app);
        StatisticsReporter.reportEvent("ad_click", new JSONObject().put("ad_position", 7));
        cache.flush();
        assertEquals(1, nextUpload());
    }

    @Test
    public void statCacheUploadsWhatItsFilterLetsThroughAndKeepsAFailedBatch() throws Exception {
        StatCacheManager cache = StatCacheManager.getInstance(app);
        backend.drop("/");
        cache.report("ad_show", new JSONObject().put("ad_position", 1));
        cache.report("ad_click", new JSONObject().put("ad_position", 1));
        cache.report("", new JSONObject()); // an event of the filter's (names hidden: "") with its flag 0: kept back
        cache.flush();
        assertEquals(2, nextUpload()); // the connection breaks: the batch stays in the cache
        backend.answer("/", new JSONObject());
        cache.flush();
        assertEquals(2, nextUpload());
        cache.report("ad_close", new JSONObject().put("ad_position", 1));
        cache.flush();
        assertEquals(1, nextUpload()); // what was sent is gone
    }

    @Test
    public void foregroundTimeAddsUpForTheBridge() throws Exception {
        UsageTimer.getInstance().pause(); // a page an earlier test left open may have left the timer running
        BaseWebInterface bridge = new BaseWebInterface(app, null, null);
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        long shown = bridge.getAppUserTime(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(shown + 30_000, bridge.getAppUserTime(null));
        page.pause().stop();
        long stopped = bridge.getAppUserTime(null);
        assertEquals(shown + 30_000, stopped, 100); // the lifecycle calls take a few ms of the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // in the background: not counted
        assertEquals(stopped, bridge.getAppUserTime(null));
        page.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        page.stop();
        assertEquals(stopped + 20_000, bridge.getAppUserTime(null), 100); // stored when the app leaves the screen
    }
}
