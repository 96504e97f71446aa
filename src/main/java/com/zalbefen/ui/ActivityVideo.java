/*
 * Plays one video of an item, identified by the id and index passed in the intent, and saves the
 * playback position when the screen stops or Back is pressed. Without a network, the file is
 * played only if it is already cached, and the user is offered a retry otherwise. startDownload
 * runs a resumable download through the downloader field, which must be assigned first. Its
 * callback reports progress and, on completion, points the video view at the local file. The
 * savedPosition field links onStop and onSaveInstanceState to onResume. shouldReload decides
 * whether onStop cancels the download, and fullscreen, kept by onScaleChange, lets Back leave
 * fullscreen before it closes the screen.
 */
package com.zalbefen.ui;

import app.io.download.Download;
import app.io.download.DownloadCallback;
import app.io.download.DownloadError;
import app.io.download.DownloadRequest;
import app.io.download.Downloader;
import app.io.download.NetworkType;
import app.io.download.Priority;
import app.io.DownloadBlock;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.ui.handlers.VideoCompletionListener;
import app.ui.handlers.VideoControllerRunnable;
import app.ui.handlers.VideoErrorObserver;
import app.ui.handlers.VideoErrorListener;
import app.ui.handlers.VideoEventSink;
import app.ui.handlers.VideoHostRecreateClickListener;
import app.ui.handlers.VideoLayoutRunnable;
import app.ui.handlers.VideoResumeListener;
import app.ui.handlers.VideoRetryClickListener;
import app.locale.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbefen.utils.App;
import com.google.android.material.snackbar.Snackbar;

import ir.ari.video.MediaController;
import ir.ari.video.VideoView;
import ir.ketabcheh.demo.R;

import java.util.List;

/**
 * As a VideoViewCallback it receives fullscreen changes from the video view through onScaleChange.
 */
public class ActivityVideo extends BaseActivity implements VideoView.VideoViewCallback {

    public String logTag = "PlayVideo";
    public Context context = this;
    public MediaController mediaController;
    public VideoView videoView;
    public AppHelper settingsStore = new AppHelper();
    /**
     * Stays true until the download completes; while it is true, onStop cancels the pending
     * request.
     */
    public boolean shouldReload = true;
    /**
     * When true, onBackPressed saves position 0 instead of the current position.
     */
    public boolean playbackCompleted = false;
    public ProgressBar progressBar;
    public TextView progressText;
    public LinearLayout rootLayout;
    public View videoLayout;
    /**
     * The value "offline" skips the no-network handling in onCreate.
     */
    public String policy;
    public boolean fullscreen;

    // Variables
    public int videoId;
    /**
     * Filled in by onStop and onSaveInstanceState, and sought to in onResume; it is 0 until the
     * first stop.
     */
    public int savedPosition;
    public int videoHeight;
    public int videoIndex;
    public String url;
    public String videoName;
    public DownloadCallback downloadListener;
    public Downloader downloader;
    public DownloadRequest downloadRequest;

    // Market settings
    public MarketSettings settings = new MarketSettings(this);

    // Intent
    public Intent intent;

    public static final int DEFAULT_ZERO = 0;

    /**
     * Builds a resumable, high-priority request that may use any network type, and keeps it in
     * downloadRequest so onStop can cancel it by its id. It then enqueues the request and
     * registers the progress callback.
     */
    public final void startDownload(String url, String fileName) {

        DownloadRequest request = new DownloadRequest(url, fileName);
        this.downloadRequest = request;
        request.resumable = true;

        /* Download request priority */
        request.setPriority(Priority.HIGH);

        request.setNetworkType(NetworkType.ALL);

        /* Enqueue the request with the shared event sink */
        this.downloader.enqueue(downloadRequest,
                VideoEventSink.instance,
                new VideoErrorObserver(this)
        );

        /* Download callbacks */
        DownloadCallback progressCallback = new DownloadCallback() {
            @Override
            public void onStarted(Download download,
                                      List<? extends DownloadBlock> downloadBlocks,
                                      int totalBlocks) {
            }

            @Override
            public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            }

            @Override
            public void onDeleted(Download download) {
            }

            @Override
            public void onPaused(Download download) {
            }

            @Override
            public void onResumed(Download download) {
            }

            @Override
            public void onDownloadBlockUpdated(Download download,
                                         DownloadBlock downloadBlock,
                                         int totalBlocks) {
                // The first block update turns the bar from indeterminate to determinate. The text
                // shows the progress value and the downloaded and total sizes in readable units
                // such as kB or MB.
                progressBar.setIndeterminate(false);
                progressBar.setProgress(download.getProgress());
                progressText.setText(String.format(getString(R.string.video_download_progress), download.getProgress(), Formatter.formatFileSize(context, download.getDownloaded()), Formatter.formatFileSize(context, download.getTotal())));

            }

            @Override
            public void onAdded(Download download) {
            }

            @Override
            public void onQueued(Download download, boolean waitingOnNetwork) {
            }

            @Override
            public void onCancelled(Download download) {
            }

            @Override
            public void onRemoved(Download download) {
            }

            @Override
            public void onError(Download download,
                                DownloadError downloadError,
                                Throwable throwable) {
                // The indefinite snackbar stays until its retry action runs, which
                // VideoHostRecreateClickListener handles.
                Snackbar snackbar = Snackbar.make(rootLayout, R.string.error_unknown, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.retry, new VideoHostRecreateClickListener(ActivityVideo.this));
                snackbar.show();

                progressBar.setVisibility(View.GONE);
                progressText.setText(R.string.error_unknown);
            }

            @Override
            public void onCompleted(Download download) {
                // Clearing shouldReload stops onStop from cancelling a request that has already
                // finished, and playback then comes from the local file's URI.
                downloader.close();
                shouldReload = false;
                videoView.setVideoPath(download.getFileUri().toString());
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
            }
        };

        this.downloader.addCallback(progressCallback);

    }

    @Override
    public void onBackPressed() {
        // Once playback has completed, 0 is saved instead of the current position.
        settingsStore.saveRangeValue(context, "v", videoId, videoIndex, playbackCompleted ? 0 : videoView.getCurrentPosition());
        Log.d(logTag, "seek saved = " + videoView.getCurrentPosition());

        // In fullscreen, Back only leaves fullscreen and keeps the screen open; the position is
        // still saved on each press.
        if (fullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on when the preference behind the settings screen's keep-on switch is
        // enabled.
        if (settingsStore.isPreferenceEnabled(context)) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (settings.isFlagSecureEnabled()) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video);

        intent = getIntent();
        // Missing extras fall back to id 1 and video index 0.
        this.videoId = intent.getIntExtra("id", 1);
        videoIndex = intent.getIntExtra("which_video", 0);
        url = intent.getStringExtra("url");
        videoName = intent.getStringExtra("name");
        policy = intent.getStringExtra("policy");
        Log.e("book", "which video = " + videoIndex);

        rootLayout = findViewById(R.id.activity_video);
        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.progress_text);
        videoLayout = findViewById(R.id.video_layout);
        videoView = findViewById(R.id.videoView);

        mediaController = findViewById(R.id.media_controller);
        mediaController.hide();

        // With a network or the "offline" policy, nothing happens here. Otherwise the video shows
        // only if the url's file is already in the cache directory, and a retry snackbar appears
        // if it is not.
        if (settingsStore.isNetworkAvailable(context) || policy.equals("offline")) {
        } else {
            videoLayout.setVisibility(View.GONE);

            if (settingsStore.isFileDownloaded(getCacheDir(), url)) {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                progressText.setText(R.string.video_cache);

                Snackbar snackbar = Snackbar.make(rootLayout, R.string.video_cache, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.retry, new VideoRetryClickListener(ActivityVideo.this));
                snackbar.show();
            }
        }

        // Controller setup runs 100 ms later on the main thread, and the layout work is queued on
        // the view, so both run after onCreate returns.
        new Handler(Looper.getMainLooper()).postDelayed(new VideoControllerRunnable(ActivityVideo.this), 100);

        videoLayout.post(new VideoLayoutRunnable(ActivityVideo.this));

        videoView.setVideoViewCallback(this);

        // Reads the "r" value for this id and index, the same key onStop writes, and gives it to
        // VideoResumeListener for when the video is prepared.
        int seekPosition = settingsStore.getRangeValue(context, "r", videoId, videoIndex);
        videoView.setOnPreparedListener(new VideoResumeListener(ActivityVideo.this, seekPosition));
        videoView.setOnErrorListener(new VideoErrorListener(ActivityVideo.this));
        videoView.setOnCompletionListener(new VideoCompletionListener(ActivityVideo.this));

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "on Stop.");
        savedPosition = videoView.getCurrentPosition();
        // App.fromRecent stays true from each stop until onDestroy sets it back to false.
        App.fromRecent = true;
        settingsStore.saveRangeValue(context, "r", videoId, videoIndex, savedPosition);
        Log.e(logTag, "XX - Paused PlayVideo activity - XX  from_recent = true   And saved pos is:" + savedPosition);
        videoView.pause();

        if (shouldReload) {
            // Cancels the request by the downloadId of the request stored in startDownload.
            downloader.cancel(downloadRequest.downloadId);
        }
    }

    @Override
    public void onDestroy() {
        Log.e(logTag, "XXXXXXXXXXXX - Destroyed PlayVideo activity - XXXXXXXXXXXXX  from_recent = false");

        super.onDestroy();
        App.fromRecent = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeks to the last saved position before starting playback again.
        if (videoView != null) {

            // On the first resume after onCreate, savedPosition is still 0, so this seeks to the
            // start.
            videoView.seekToPosition(savedPosition);
            videoView.startPlayback();
        }
    }

    /**
     * Follows the video view into and out of fullscreen, so Back can leave fullscreen first.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        fullscreen = isFullscreen;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the position is captured for the seek in onResume.
        savedPosition = videoView.getCurrentPosition();
    }

}
