// Stand-in for the Fetch download library (not served): a listener that ignores every event it does not override.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Gives every listener event an empty body, as Fetch does, so a subclass overrides only the events
 * it needs.
 */
public abstract class AbstractFetchListener implements FetchListener {
    public void onAdded(Download download) {}
    public void onQueued(Download download, boolean waitingOnNetwork) {}
    public void onWaitingNetwork(Download download) {}
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {}
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {}
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {}
    public void onCompleted(Download download) {}
    public void onError(Download download, Error error, Throwable throwable) {}
    public void onPaused(Download download) {}
    public void onResumed(Download download) {}
    public void onCancelled(Download download) {}
    public void onRemoved(Download download) {}
    public void onDeleted(Download download) {}
}
