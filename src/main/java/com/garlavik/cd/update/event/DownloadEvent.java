/*
 * Carries a download status and a percentage from the download service to EventBus subscribers;
 * the service posts 0 as the progress for success and failure events.
 */
package com.garlavik.cd.update.event;

import unnamed.DownloadEvents;

/**
 * 下载的事件: 进度, 下载成功, 下载失败
 */
public class DownloadEvent {

    private DownloadEvents.DownloadStatus event;
    private int progress;

    public DownloadEvent(DownloadEvents.DownloadStatus event, int progress) {
        this.progress = progress;
        this.event = event;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DownloadEvents.DownloadStatus getEvent() {
        return event;
    }

    public void setEvent(DownloadEvents.DownloadStatus event) {
        this.event = event;
    }
}
