/*
 * Relays download callbacks to a ContentFragment by posting UI tasks onto the main thread's
 * Looper, so the fragment is reached only on the main thread, whichever thread calls back. An
 * error, each block update, a pause and completion each post one task; every other callback has an
 * empty body and produces nothing. The path given at construction is handed on only at completion,
 * to AudioPreparePlayerTask.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;

import app.io.DownloadBlock;
import app.io.download.Download;
import app.io.download.DownloadCallback;
import app.io.download.DownloadError;

import java.util.List;

/** A download listener subtype for detecting file download process in ContentFragment. */
public final class DownloadListener implements DownloadCallback {
  
  private final ContentFragment fragment;
  private final String path;

  public DownloadListener(ContentFragment fragment, String path) {
    this.fragment = fragment;
    this.path = path;
  }

  @Override public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
  }

  @Override public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
  }

  @Override public void onError(Download download, DownloadError downloadError, Throwable throwable) {
    // A new Handler is created on each call, but each is bound to the main Looper, so all posted
    // tasks run in posting order on the UI thread.
    new Handler(Looper.getMainLooper()).post(new PlayerErrorTask(this.fragment));
  }

  @Override public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
    // Posted once per block update, so one download can queue many progress tasks; each carries
    // the updated block together with the download it belongs to.
    new Handler(Looper.getMainLooper()).post(new DownloadProgressTask(this.fragment, downloadBlock, download));
  }

  @Override public void onAdded(Download download) {
  }

  @Override public void onCancelled(Download download) {
  }

  @Override public void onDeleted(Download download) {
  }

  @Override public void onPaused(Download download) {
    new Handler(Looper.getMainLooper()).post(new DownloadPausedTask(this.fragment));
  }

  @Override public void onRemoved(Download download) {
  }

  /**
   * The path is passed on so the player is created from the downloaded file.
   */
  @Override public void onCompleted(Download download) {
    new Handler(Looper.getMainLooper()).post(new AudioPreparePlayerTask(this.fragment, this.path));
  }

  @Override public void onResumed(Download download) {
  }

  @Override public void onQueued(Download download, boolean waitingOnNetwork) {
  }

}
