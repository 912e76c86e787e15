/*
 * Whatever task or activity asks, createListener returns the one listener given at construction,
 * so every download it serves reports to that same object.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import unnamed.DownloadListener;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadTask;

/**
 * Hands a download's start, progress, end and error to the given listener.
 */
public class UpdateProgressListener extends DownloadListenerFactory {
    private final DownloadListener listener;

    public UpdateProgressListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener createListener(DownloadTask task, Activity activity) {
        return listener;
    }
}
