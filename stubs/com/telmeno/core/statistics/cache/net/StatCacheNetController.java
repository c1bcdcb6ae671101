/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's cached statistics
   reporter. It is the tree's BatchingStatReporter (the Room cache and batch upload) over an upload that posts each batch
   (JSON) to the statistics service of the SDK's server on the cache's own thread and waits for the answer: a batch
   that can't be sent makes the upload throw, so the cache keeps it (see StatConfig). */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.base.net.DeviceInfo;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.StatReporter;
import unnamed.BatchingStatReporter;

public class StatCacheNetController implements StatReporter {
    private static final String TAG = "StatCacheNetController";
    private static final int TIMEOUT_MS = 15000;

    private final BatchingStatReporter reporter;

    public StatCacheNetController(Context context) {
        reporter = new BatchingStatReporter(StatCacheNetController::upload);
    }

    private static void upload(JSONObject batch) {
        String url = DeviceInfo.buildUrl(DeviceInfo.getAlternateHost(), "statistics", "upload");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] body = batch.toString().getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(body.length); // sent once: a broken connection fails the upload
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            try (InputStream in = connection.getInputStream()) {
                while (in.read() != -1) {
                    // the answer carries nothing the cache needs
                }
            }
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            Log.d(TAG, "stats uploaded");
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "stats upload failed: " + e);
            throw new IllegalStateException("stats upload failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void track(String statName, JSONObject properties) {
        reporter.track(statName, properties);
    }

    @Override
    public void flush() {
        reporter.flush();
    }
}
