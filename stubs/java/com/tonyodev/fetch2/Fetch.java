// Stand-in for the Fetch download library (not served): one shared queue that really downloads each
// request into its file with the configured downloader, as many at a time as the configuration
// allows, and reports every event to its listeners on the main looper.
package com.tonyodev.fetch2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Unlike Fetch, which keeps its downloads in a database, honours each request's priority and
 * network type and can resume a partial file, this stub keeps downloads only in memory. It runs
 * them in enqueue order on a fixed thread pool, ignoring priority and network type, and rewrites
 * each file from its start. onStarted always gets an empty block list with one total block.
 */
public class Fetch {
    private static final long PROGRESS_INTERVAL_MS = 200;
    private final Context application;
    private final Downloader downloader;
    private final ExecutorService workers;
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Download> downloads = new ConcurrentHashMap<>();

    private Fetch(FetchConfiguration configuration) {
        application = configuration.application;
        downloader = configuration.downloader;
        workers = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
    }

    /** The app's shared instance, built from the configuration of the app's first call. */
    public static class Impl {
        private static Fetch instance;

        public static synchronized Fetch getInstance(FetchConfiguration configuration) {
            if (instance != null && instance.application != configuration.application) instance.workers.shutdown();
            if (instance == null || instance.workers.isShutdown()) instance = new Fetch(configuration);
            return instance;
        }
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    public Fetch enqueue(final Request request, final Func<Request> onEnqueued, final Func<Error> onFailed) {
        final Download download = new Download(request);
        downloads.put(request.getId(), download);
        emit(l -> l.onAdded(download));
        emit(l -> l.onQueued(download, false));
        new Handler(Looper.getMainLooper()).post(() -> onEnqueued.call(request));
        workers.execute(() -> run(download));
        return this;
    }

    public Fetch cancel(int id) {
        final Download download = downloads.get(id);
        if (download != null && (download.status == Status.QUEUED || download.status == Status.DOWNLOADING)) {
            download.status = Status.CANCELLED;
            emit(l -> l.onCancelled(download));
        }
        return this;
    }

    public Fetch delete(int id) {
        final Download download = downloads.remove(id);
        if (download != null) {
            download.status = Status.DELETED;
            new File(download.getFile()).delete();
            emit(l -> l.onDeleted(download));
        }
        return this;
    }

    private void run(final Download download) {
        synchronized (download) {
            if (download.status != Status.QUEUED) return;
            download.status = Status.DOWNLOADING;
        }
        File file = new File(download.getFile());
        try (Downloader.Response response = downloader.execute(download.getUrl())) {
            download.total = response.getContentLength();
            emit(l -> l.onStarted(download, Collections.emptyList(), 1));
            File folder = file.getParentFile();
            if (folder != null) folder.mkdirs();
            long start = System.currentTimeMillis(), lastReport = start;
            try (InputStream in = response.getByteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while (download.status == Status.DOWNLOADING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(download, now - start);
                    }
                }
            }
            if (download.status == Status.DELETED) file.delete();
            if (download.status != Status.DOWNLOADING) return;
            download.total = download.downloaded;
            reportProgress(download, System.currentTimeMillis() - start);
            download.status = Status.COMPLETED;
            emit(l -> l.onCompleted(download));
        } catch (OkHttpDownloader.HttpException e) {
            fail(download, e.code == 404 ? Error.HTTP_NOT_FOUND : Error.HTTP_ERROR, e);
        } catch (IOException | RuntimeException e) {
            fail(download, file.exists() ? Error.WRITE_FAILED : Error.CONNECTION_FAILED, e);
        }
    }

    private void reportProgress(final Download download, long elapsedMs) {
        final long perSecond = elapsedMs > 0 ? download.downloaded * 1000 / elapsedMs : download.downloaded;
        final long eta = download.total > 0 && perSecond > 0 ? (download.total - download.downloaded) * 1000 / perSecond : -1;
        emit(l -> l.onProgress(download, eta, perSecond));
    }

    private void fail(final Download download, final Error error, final Throwable throwable) {
        if (download.status != Status.DOWNLOADING) return;
        download.status = Status.FAILED;
        download.error = error;
        emit(l -> l.onError(download, error, throwable));
    }

    private void emit(final Consumer<FetchListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FetchListener listener : listeners) event.accept(listener);
        });
    }
}
