/*
 * Creates and caches Volley request queues that send through OkHttp via OkHttpStack, each with a
 * Stetho network interceptor. Three lazily built queues are kept in static fields behind
 * synchronized getters, so the first caller's context and the processor count at that moment fix
 * each queue for the life of the process. createRequestQueue is the shared builder for two of
 * them. It returns a new, already started queue on every call, so a direct caller owns the queue
 * it gets.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import unnamed.ClientInfoProvider;
import unnamed.OkHttpStack;

import com.syvetor.business.utils.AppSystemUtils;

/**
 * RequestQueue 工厂类
 *
 */
public class RequestQueueProvider {
    /**
     * Built by Volley.newRequestQueue, which picks its own cache and thread pool.
     */
    private static RequestQueue defaultQueue;
    private static RequestQueue contextQueue;
    private static RequestQueue appQueue;

    private RequestQueueProvider() {
    }

    /**
     * The first call's context decides where the queue caches; contexts passed later are ignored.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
        }
        return defaultQueue;
    }

    public static synchronized RequestQueue getContextQueue(Context context) {
        // The processor count is read on every call but used only on the first. For example, 8
        // cores give max(6, 7) = 7 threads, and any core count gives at least 6.
        int processors = Runtime.getRuntime().availableProcessors();
        if (contextQueue == null) {
            contextQueue = createRequestQueue(context, Math.max(6, processors - 1));
        }
        return contextQueue;
    }

    public static synchronized RequestQueue getAppQueue() {
        int processors = Runtime.getRuntime().availableProcessors();
        if (appQueue == null) {
            Application application = AppSystemUtils.getApplication();
            // The thread count is clamped to 1..4: 8 cores give min(4, 7) = 4, 2 cores give 1, and
            // 1 core gives max(1, 0) = 1.
            appQueue = createRequestQueue(application, Math.min(4, Math.max(1, processors - 1)));
        }
        return appQueue;
    }

    /**
     * Caches responses on disk in a subfolder of the app cache directory. When ClientInfoProvider
     * is enabled, an extra application interceptor from ChuckManager is added. Results are
     * delivered one at a time, in order, on AsyncTask.SERIAL_EXECUTOR instead of the main thread,
     * and the queue is started before it is returned.
     */
    public static RequestQueue createRequestQueue(Context context, int concurrency) {
        File f = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new StethoInterceptor());
        if (ClientInfoProvider.isEnabled()) {
            Interceptor monitorInterceptor = ChuckManager.getInstance(context.getApplicationContext()).getInterceptor();
            builder.addInterceptor(monitorInterceptor);
        }
        OkHttpClient okHttpClient = builder.build();
        OkHttpStack okHttpStack = new OkHttpStack(okHttpClient);

        BasicNetwork network = new BasicNetwork(okHttpStack);
        RequestQueue queue;

        queue = new RequestQueue(new DiskBasedCache(f), network, concurrency, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        queue.start();

        return queue;
    }
}
