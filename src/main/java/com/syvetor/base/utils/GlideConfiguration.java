/*
 * Configures Glide for the whole app. It puts the disk cache in the app's internal cache
 * directory, capped at GLIDE_CACHE_SIZE bytes. It also registers an OkHttp-based loader so that
 * GlideUrl requests are fetched through an OkHttpClient. Manifest scanning for other Glide modules
 * is turned off.
 */
package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlideConfiguration extends AppGlideModule {
    //设置磁盘缓存大小 150Mb
    public static final int GLIDE_CACHE_SIZE = 150000000;
    //设置磁盘缓存文件名称
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置磁盘缓存大小，缓存位置
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        // Both timeouts are ten minutes, so a stalled image request can wait that long before it
        // fails.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)//设置连接超时
                .readTimeout(10, TimeUnit.MINUTES)//设置读取超时
                .build();
        // If the registry is null, registration is skipped and the OkHttp client goes unused.
        if(registry != null)
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(httpClient));

    }

    @Override
    public boolean isManifestParsingEnabled() {
        // 禁用 glide 的自动注册组件
        return false;
    }

}
