/*
 * Exercises the networking layer against a LocalBackend that each test starts, scripts and reads
 * back. It covers business requests from ApiRequestBuilder, the EncryptedRequest client, host
 * selection in NetParams and ApiUrls, the connectivity broadcast turned into EventBus events, and
 * Chuck's recording of debug queues. Listeners answer on the main thread, so await() alternates
 * running the main looper with short sleeps until the AtomicReference shared by a request's
 * success and error listeners is filled. Starting the backend turns debug on, which the host and
 * Chuck tests depend on, and ClientInfoProvider.setDebug(false) is how they reach the release
 * paths.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicReference;

import backend.LocalBackend;
import unnamed.ApiRequestBuilder;
import unnamed.ApiUrls;
import unnamed.ClientInfoProvider;
import unnamed.ConfigKeys;
import unnamed.EncryptedRequest;
import unnamed.NetworkChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void businessRequestGoesSignedOverOkHttpAndErrorsReachTheErrorListener() throws Exception {
        LocalBackend backend = LocalBackend.start();
        // The backend answers every path with server error code 7, which must reach the error
        // listener as a CommonServerError carrying 7.
        backend.answerError("/", 7);
        AtomicReference<Object> result = new AtomicReference<>();
        // Both listeners set the same reference, so whichever fires first gives await its result.
        ApiRequestBuilder.getInstance().requestSimple(result::set, result::set);

        LocalBackend.Request sent = backend.takeRequest(5000);
        assertEquals("POST", sent.method);
        assertTrue(sent.headers.get("user-agent"), sent.headers.get("user-agent").startsWith("okhttp/"));
        // Matches any quoted run of exactly 32 lowercase hex digits anywhere in the body.
        assertTrue(sent.body, sent.body.matches(".*\"[0-9a-f]{32}\".*")); // the device JSON's MD5 signature
        Object error = await(result);
        assertTrue(String.valueOf(error), error instanceof CommonServerError);
        assertEquals(7, ((CommonServerError) error).getErrorCode());

        backend.drop("/");
        // Reset so that await waits for the second request instead of returning the first error.
        result.set(null);
        ApiRequestBuilder.getInstance().requestSimple(result::set, result::set);
        error = await(result);
        assertTrue(String.valueOf(error), error instanceof com.android.volley.NoConnectionError);
    }

    @Test
    public void sdkClientRequestHandsTheAnswerToItsCaller() throws Exception {
        LocalBackend backend = LocalBackend.start();
        backend.answer("/", new JSONObject().put("coins", 12));
        AtomicReference<Object> result = new AtomicReference<>();
        new EncryptedRequest(app) { }.postString("user-1", result::set, result::set);

        assertTrue(backend.takeRequest(5000).body.contains("user-1"));
        Object answer = await(result);
        // The success listener receives a JSONObject that holds the backend's coins field.
        assertTrue(String.valueOf(answer), answer instanceof JSONObject && answer.toString().contains("\"coins\":12"));
    }

    @Test
    public void serverUrlSettingMovesHostAndPageUrlsInTestEnvironmentOnly() {
        LocalBackend backend = LocalBackend.start();
        // With debug on, the host is the backend's URL, and ApiUrls embeds that host URL-encoded
        // in the page address.
        assertEquals(backend.url(), NetParams.getHost(app));
        assertTrue(ApiUrls.getVipTagUrl().contains(URLEncoder.encode(backend.url())));

        ClientInfoProvider.setDebug(false); // a release build does not read the override
        // Debug off: the host falls back to ConfigKeys.defaultBaseUrl even though the backend is
        // still running.
        assertEquals(ConfigKeys.defaultBaseUrl, NetParams.getHost(app));
        assertFalse(ApiUrls.getVipTagUrl().contains(URLEncoder.encode(backend.url())));
    }

    public static class NetworkEvents {
        /**
         * Keeps only the latest event, which is all each step checks.
         */
        final AtomicReference<NetworkChangeEvent> last = new AtomicReference<>();

        @Subscribe
        public void onEvent(NetworkChangeEvent event) {
            last.set(event);
        }
    }

    @Test
    public void networkChangeBroadcastPostsNetworkChangeEvent() {
        NetworkEvents events = new NetworkEvents();
        EventBus.getDefault().register(events);
        try {
            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            // No active network gives state 1; the connected Wi-Fi network below gives state 0.
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The broadcast reaches its receiver through the main looper, so it is drained before
            // the event is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.last.get().getState());

            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, events.last.get().getState());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void chuckRecordsRequestsOfDebugQueuesOnly() throws Exception {
        // the provider the manifest declares for Chuck (Robolectric does not start manifest providers)
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.syvetor.vipgift.chuck.provider");
        LocalBackend backend = LocalBackend.start(); // turns the debug switch on
        send(RequestQueueProvider.createRequestQueue(app, 1), backend.url() + "debug");
        // The request on the debug queue was recorded once.
        assertEquals(1, chuckTransactions());

        ClientInfoProvider.setDebug(false);
        send(RequestQueueProvider.createRequestQueue(app, 1), backend.url() + "release");
        // Still 1: the request on the release queue was not recorded.
        assertEquals(1, chuckTransactions());
    }

    private void send(RequestQueue queue, String url) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        queue.add(new StringRequest(Request.Method.GET, url, result::set, result::set));
        // A String result means the success listener fired; otherwise the message shows the error
        // that arrived.
        assertTrue(String.valueOf(await(result)), result.get() instanceof String);
    }

    private int chuckTransactions() {
        // The cursor is closed when the block ends, and its row count is the number of recorded
        // transactions.
        try (Cursor c = app.getContentResolver().query(ChuckContentProvider.TRANSACTION_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** Waits (running the main looper) until the request's listener got its answer. */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        // At most 500 rounds of about 10 ms, roughly five seconds; on timeout it returns null, and
        // the callers' assertions report that.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}
