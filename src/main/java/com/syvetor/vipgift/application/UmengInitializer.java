/*
 * Does the early part of Umeng setup and mutes one log pipeline. init turns debug off in
 * ClientInfoProvider and links Umeng logging to that flag. It pre-initialises UMConfigure with the
 * manifest app key and the channel, and makes page tracking automatic. It also registers a
 * LogManager adapter that rejects every message. AppInitializer runs this through super.init()
 * before its own steps.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ChannelUtil;
import unnamed.ClientInfoProvider;
import unnamed.LogConfig;
import unnamed.LogFilter;
import unnamed.LogManager;

public class UmengInitializer extends BaseAppInitializer {

    private final boolean debug;

    public UmengInitializer(Application application) {
        super(application);
        debug = false;
    }

    @Override
    public void init() {
        ClientInfoProvider.setDebug(false);
        UMConfigure.setLogEnabled(ClientInfoProvider.isDebug());
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelUtil.getChannel(application));
        // preInit must come before UMConfigure.init, which AppInitializer calls only when the full
        // SDK start is allowed.
        UMConfigure.preInit(application, appKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        LogConfig logConfig = LogConfig.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        LogManager.addLogAdapter(new LogFilter(logConfig) {
            // suppress all log output
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag means this adapter never prints,
                // whatever the config above sets.
                return false;
            }
        });
    }

}
