package app.io.download;

import android.os.Handler;
import android.os.SystemClock;

import app.data.observe.ValueSink;
import app.io.DownloadBlock;
import app.io.RandomFileSink;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the download library's client. Requests wait in a priority queue and are fetched
 * one at a time on this instance's worker thread with HttpURLConnection, written through
 * app.io.RandomFileSink. Callbacks and sinks run on the main looper; the public methods are
 * called there too. Known downloads are kept for the life of the process, shared by every
 * instance.
 */
public final class Downloader {
    private static final long PROGRESS_INTERVAL_MS = 2000L;
    private static final Map<Integer, Download> known = new LinkedHashMap<>();

    private final Handler main;
    private final List<DownloadCallback> callbacks = new CopyOnWriteArrayList<>();
    private final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    private boolean closed;

    private Downloader(DownloadConfig config) {
        main = new Handler(config.context.getMainLooper());
        worker.allowCoreThreadTimeOut(true);
    }

    public static Downloader getInstance(DownloadConfig config) {
        return new Downloader(config);
    }

    public void addCallback(DownloadCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Queues the request and passes it to onEnqueued. A download of the same id that is already
     * queued or running is kept as it is; any other one starts again (from its partial file when
     * the request is resumable).
     */
    public void enqueue(DownloadRequest request, ValueSink onEnqueued, ValueSink onError) {
        if (closed) {
            main.post(() -> onError.accept(DownloadError.CLOSED));
            return;
        }
        Download existing = known.get(request.downloadId);
        boolean active = existing != null && existing.status <= Download.DOWNLOADING;
        Download download = active ? existing : new Download(request);
        // Posted before the worker starts, so these come first on the main looper.
        if (!active) {
            main.post(() -> {
                for (DownloadCallback callback : callbacks) {
                    callback.onAdded(download);
                    callback.onQueued(download, false);
                }
            });
        }
        main.post(() -> onEnqueued.accept(request));
        if (!active) {
            known.put(request.downloadId, download);
            download.owner = this;
            worker.execute(new Task(download));
        }
    }

    /** Passes a List of every known Download to the sink. */
    public void getDownloads(ValueSink result) {
        List<Download> list = new ArrayList<>(known.values());
        main.post(() -> result.accept(list));
    }

    /** Stops a queued or running download, keeping its partial file. */
    public void pause(int id) {
        stop(id, Download.PAUSED);
    }

    /** Stops a queued or running download for good. */
    public void cancel(int id) {
        stop(id, Download.CANCELLED);
    }

    /** Drops the callbacks and pauses this instance's unfinished downloads; enqueue is refused after. */
    public void close() {
        closed = true;
        callbacks.clear();
        for (Download download : known.values()) {
            if (download.owner == this && download.status <= Download.DOWNLOADING) download.status = Download.PAUSED;
        }
        worker.shutdown();
    }

    private void stop(int id, int status) {
        Download download = known.get(id);
        if (download == null) return;
        synchronized (download) {
            if (download.status > Download.DOWNLOADING) return;
            download.status = status;
        }
        main.post(() -> {
            for (DownloadCallback callback : callbacks) {
                if (status == Download.PAUSED) callback.onPaused(download);
                else callback.onCancelled(download);
            }
        });
    }

    /** Fetches one download; returns quietly when it was paused or cancelled meanwhile. */
    private void fetch(Download download) {
        synchronized (download) {
            if (download.status != Download.QUEUED) return;
            download.status = Download.DOWNLOADING;
        }
        DownloadBlock block = new DownloadBlock(download);
        File file = new File(download.getFile());
        long offset = download.request.resumable && file.exists() ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
            if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = connection.getResponseCode();
            // 416 for a Range from the end of the file: the file is already complete.
            if (code == 416 && offset > 0) {
                download.downloaded = download.total = offset;
            } else {
                if (code >= 300) {
                    fail(download, DownloadError.HTTP, new IOException("HTTP " + code));
                    return;
                }
                if (code != 206) offset = 0;
                long length = connection.getContentLength();
                download.total = length < 0 ? -1 : offset + length;
                download.downloaded = offset;
                main.post(() -> {
                    for (DownloadCallback callback : callbacks) callback.onStarted(download, Collections.singletonList(block), 1);
                });
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                long started = SystemClock.elapsedRealtime(), reported = started, startBytes = offset;
                try (InputStream in = connection.getInputStream();
                     RandomFileSink sink = new RandomFileSink(new RandomAccessFile(file, "rw"))) {
                    sink.file.setLength(offset);
                    sink.seek(offset);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (download.status != Download.DOWNLOADING) return;
                        sink.write(buffer, 0, n);
                        download.downloaded += n;
                        long now = SystemClock.elapsedRealtime();
                        if (now - reported >= PROGRESS_INTERVAL_MS) {
                            reported = now;
                            progress(download, block, (download.downloaded - startBytes) * 1000 / Math.max(1, now - started));
                        }
                    }
                    sink.flush();
                }
                if (download.total < 0) download.total = download.downloaded;
            }
            synchronized (download) {
                if (download.status != Download.DOWNLOADING) return;
                download.status = Download.COMPLETED;
            }
            progress(download, block, 0);
            main.post(() -> {
                for (DownloadCallback callback : callbacks) callback.onCompleted(download);
            });
        } catch (IOException e) {
            fail(download, DownloadError.IO, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void progress(Download download, DownloadBlock block, long bytesPerSecond) {
        long eta = bytesPerSecond > 0 && download.total > 0 ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
        main.post(() -> {
            for (DownloadCallback callback : callbacks) {
                callback.onDownloadBlockUpdated(download, block, 1);
                callback.onProgress(download, eta, bytesPerSecond);
            }
        });
    }

    private void fail(Download download, DownloadError error, Throwable throwable) {
        download.status = Download.FAILED;
        main.post(() -> {
            for (DownloadCallback callback : callbacks) callback.onError(download, error, throwable);
        });
    }

    /** A queued download; higher priority first, then first come. */
    private final class Task implements Runnable, Comparable<Task> {
        private final Download download;
        private final long order = System.nanoTime();

        Task(Download download) {
            this.download = download;
        }

        @Override
        public void run() {
            fetch(download);
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.download.request.priority.compareTo(download.request.priority);
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }
}
