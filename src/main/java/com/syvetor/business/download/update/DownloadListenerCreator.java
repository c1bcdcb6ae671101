/*
 * Adapts a listener supplied by the caller to the factory hook that the download chain asks for
 * one listener per task.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import unnamed.BaseDownloadFactory;
import unnamed.DownloadListener;
import unnamed.DownloadTask;

/**
 * 把调用方给出的下载监听加入下载链
 */
public class DownloadListenerCreator extends BaseDownloadFactory {

    private final DownloadListener listener;

    public DownloadListenerCreator(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener createListener(DownloadTask task, Activity activity) {
        // Returns the same instance for every task and every activity, so one listener receives
        // events from all the tasks this creator serves.
        return listener;
    }
}
