/*
 * A row view for one voice clip that also drives a music bar shared by all rows. showPlayer pauses
 * every row that is playing, then takes one of two paths. For a local clip it starts the
 * MediaPlayer with a 100 ms tick loop that updates the timer, seek bar and bar title, and hands
 * off to the next row when the clip ends. For a streamed clip it enqueues a download of url to
 * path. pausePlayback reverses showPlayer's button states. Rows find each other through the static
 * ActivityContent.voicePlayers list, and the music bar views (and, for a local clip, the
 * MediaPlayer) must be supplied through the setters before showPlayer runs.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zalbefen.ui.ActivityContent;

import app.settings.AppHelper;
import app.io.download.Downloader;
import app.io.download.DownloadConfig;
import app.io.download.NetworkType;
import app.io.download.Priority;
import app.io.download.DownloadRequest;

import ir.ketabcheh.demo.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ContentFragment extends LinearLayout {
    /**
     * Shared helper; VoiceDownloadCallback uses it for the cache file name, the download check and
     * the saved position.
     */
    public final AppHelper helper = new AppHelper();
    public static final int DEFAULT_ID = 0;
    public String path, name;
    public Integer voicePlayerPos;
    public LinearLayout parentLayout;
    public MediaPlayer mediaPlayer;
    public String url;
    public Integer resource;
    /**
     * The tick loop treats this as the row's index in ActivityContent.voicePlayers when it picks
     * the next row.
     */
    public int mediaPlayerId;
    /**
     * Together these choose the playback path: a clip plays from mediaPlayer when it is not online
     * or is cached, and is downloaded otherwise; for example, online true with cached false takes
     * the download path.
     */
    public boolean cached, online;
    public LinearLayout voiceView;
    public ImageView playButton;
    public ImageView pauseButton;
    public ProgressBar progressBar;
    public NestedScrollView nestedScrollView;
    public TextView timerText;
    public TextView infoText;
    public SeekBar seekBar;

    // music bar
    public ConstraintLayout musicBar;
    /**
     * Views of the shared music bar; they are only assigned through the setters, and showPlayer
     * and pausePlayback use them without null checks.
     */
    public ImageView musicBarPrev, musicBarPause, musicBarNext, musicBarPlay, musicBarClose;
    public TextView musicBarTitle;

    /** The tick that showPlayer last posted; the next call removes it, so one tick loop runs. */
    public Runnable tick;

    // network
    public Downloader downloader;
    /**
     * Replaced on every streamed showPlayer call; pausePlayback pauses it by its downloadId.
     */
    public DownloadRequest downloadRequest;
    /** Added to downloader on the first streamed play only, so one finished download prepares one player. */
    public DownloadListener listener;
    public DownloadConfig downloadConfig;

    public ContentFragment(Context context) {
        super(context);

        // Passing this as the root attaches the inflated layout_voice views to this row, so the
        // findViewById calls below resolve inside it.
        LinearLayout.inflate(context, R.layout.layout_voice, this);

        voiceView = this.findViewById(R.id.voice_view);
        playButton = this.findViewById(R.id.btn_play);
        pauseButton = this.findViewById(R.id.btn_pause);
        progressBar = this.findViewById(R.id.progress_bar);
        timerText = this.findViewById(R.id.timer);
        infoText = this.findViewById(R.id.info);
        seekBar = this.findViewById(R.id.seek_bar);

        // A new row starts in the stopped state: play visible, pause and progress hidden.
        pauseButton.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
    }

    public final void showPlayer() {
        // The loop covers every row in the static list, this one included, so starting a row
        // silences any row that is currently playing.
        int lastIndex = ActivityContent.voicePlayers.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            if (ActivityContent.voicePlayers.get(i).getMediaPlayer() != null && Objects.requireNonNull(ActivityContent.voicePlayers.get(i).getMediaPlayer()).isPlaying()) {
                ActivityContent.voicePlayers.get(i).pausePlayback();
            }
        }
        // The progress bar stays visible while a download runs and is hidden again on the local
        // path.
        progressBar.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);

        musicBar.setVisibility(View.VISIBLE);
        musicBarPlay.setVisibility(View.INVISIBLE);
        musicBarPause.setVisibility(View.VISIBLE);

        // Before playback the title shows position and length, for example 00:00 / 03:20 for a
        // fresh 200000 ms clip; with no MediaPlayer yet it shows --:--.
        if (mediaPlayer != null) {
            musicBarTitle.setText(String.format("%1$s / %2$s", formatTime(mediaPlayer.getCurrentPosition()), formatTime(mediaPlayer.getDuration())));
        } else {
            musicBarTitle.setText("--:--");
        }
        // The bar's listeners are recreated on each call, so the shared bar acts on the row that
        // was shown last.
        musicBarClose.setOnClickListener(new MusicBarHideClickListener(this));
        musicBarPrev.setOnClickListener(new VoiceSelectClickListener(this));
        musicBarPause.setOnClickListener(new AudioPanelClickListener(this));
        musicBarNext.setOnClickListener(new NextPlayerClickListener(this));

        if (!online || cached) {
            // On this path mediaPlayer is started without a null check, so it must be set
            // beforehand, for example by VoiceDownloadCallback once the cached file is complete.
            progressBar.setVisibility(View.GONE);
            //noinspection ConstantConditions
            mediaPlayer.start();
            mediaPlayer.setLooping(false);

            // refresh the timer and seek bar while playing, and move on to the next player at the end
            final int intervalInMs = 100;
            // The tick reposts itself every 100 ms for as long as the view has a Handler, so it
            // keeps running while paused and stops once the view is detached or the clip has
            // ended. Each call to showPlayer replaces the earlier tick loop.
            removeCallbacks(tick);
            postDelayed(tick = new Runnable() {
                @SuppressLint("DefaultLocale")
                public void run() {
                    if (mediaPlayer != null && timerText != null && musicBarTitle != null && seekBar != null) {
                        // While playing, the timer, bar title and seek bar all show the current
                        // position; the seek bar's max is the duration in ms, so the progress
                        // units match.
                        if (mediaPlayer.isPlaying()) {
                            //noinspection ConstantConditions
                            timerText.setText(String.format("%1$s / %2$s", formatTime(mediaPlayer.getCurrentPosition()), formatTime(mediaPlayer.getDuration())));
                            //noinspection ConstantConditions
                            musicBarTitle.setText(String.format("%1$s / %2$s", formatTime(mediaPlayer.getCurrentPosition()), formatTime(mediaPlayer.getDuration())));
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        } else if (pauseButton.getVisibility() == View.VISIBLE && mediaPlayer.getCurrentPosition() / 1000 >= mediaPlayer.getDuration() / 1000) {
                            // The clip has stopped in its last second while its row still shows
                            // the playing state, so it played to its end rather than being paused.
                            int nextPlayer;
                            // Whole seconds are compared, so a position of 59400 ms against a
                            // 59900 ms duration counts as the end. The next row wraps to the
                            // start: with three rows, row 2 checks 3 > 3, fails, and hands off to
                            // row 0.
                            if (ActivityContent.voicePlayers.size() > getMediaPlayerId() + 1) {
                                nextPlayer = getMediaPlayerId() + 1;
                            } else {
                                nextPlayer = 0;
                            }
                            // The finished row goes back to its stopped state, and its tick
                            // loop ends here; the next player runs its own.
                            pausePlayback();
                            // The next row's showPlayer also takes over the music bar's listeners.
                            ActivityContent.voicePlayers.get(nextPlayer).showPlayer();
                            return;
                        }
                    }
                    if (getHandler() != null) {
                        getHandler().postDelayed(this, intervalInMs);
                    }
                }
            }, intervalInMs);
        } else {
            //noinspection ConstantConditions
            downloadRequest = new DownloadRequest(url, path);
            // A fresh request is built from url and path on each streamed call, replacing the one
            // that pausePlayback would pause.
            downloadRequest.resumable = true;
            //noinspection ConstantConditions
            downloadRequest.setPriority(Priority.HIGH);
            //noinspection ConstantConditions
            downloadRequest.setNetworkType(NetworkType.ALL);
            //noinspection ConstantConditions
            downloader.enqueue(downloadRequest, new DownloadingStateObserver(this), new AudioErrorObserver(this));
            if (listener == null) {
                listener = new DownloadListener(this, path);
                //noinspection ConstantConditions
                downloader.addCallback(listener);
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss, zero-padded; for example, 125000 gives "02:05". Minutes are
     * not capped at 59.
     */
    public final String formatTime(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Seconds are the total whole seconds minus those in the whole minutes: 754000 ms is 12
        // minutes and 754 s, and 754 - 720 leaves 34, giving 12:34.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));

        // Values under 10 get a leading zero, so 3 minutes 7 seconds becomes 03:07.
        return (minutes >= 10 ? "" + minutes : "0" + minutes) + ":" + (seconds >= 10 ? "" + seconds : "0" + seconds);
    }

    /**
     * Mirrors showPlayer: a local clip is paused, while a streamed one pauses its download.
     */
    public final void pausePlayback() {
        if (!online || cached) {
            // mediaPlayer must be non-null on this path, as in showPlayer.
            mediaPlayer.pause();
        } else {
            // downloadRequest is only assigned in showPlayer's streaming branch, so this path
            // expects that call to have happened first.
            downloader.pause(downloadRequest.downloadId);
        }
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);

        musicBarPause.setVisibility(View.INVISIBLE);
        musicBarPlay.setVisibility(View.VISIBLE);
        // Each pause rebinds the bar's play button, so it resumes this row rather than one paused
        // earlier.
        musicBarPlay.setOnClickListener(new AudioPlayClickListener(this));
    }

    @Nullable
    public final LinearLayout getParentLayout() {
        return parentLayout;
    }

    public final void setParentLayout(@Nullable LinearLayout linearLayout) {
        parentLayout = linearLayout;
    }

    public final int getMediaPlayerId() {
        return mediaPlayerId;
    }

    /**
     * Must match the row's place in voicePlayers, or the end-of-clip hand-off picks a different
     * row.
     */
    public final void setMediaPlayerId(int id) {
        mediaPlayerId = id;
    }

    public final void setOnline(boolean isOnline) {
        online = isOnline;
    }

    public final void setCached(boolean isCached) {
        cached = isCached;
    }

    @Nullable
    public final Integer getResource() {
        return resource;
    }

    public final void setResource(@Nullable Integer resource) {
        this.resource = resource;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@Nullable String newUrl) {
        url = newUrl;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setName(@Nullable String newName) {
        name = newName;
    }

    @Nullable
    public final String getPath() {
        return path;
    }

    public final void setPath(@Nullable String newPath) {
        path = newPath;
    }

    @Nullable
    public final Downloader getDownloader() {
        return downloader;
    }

    public final void setDownloader(@Nullable Downloader downloader) {
        this.downloader = downloader;
    }

    @Nullable
    public final DownloadRequest getDownloadRequest() {
        return downloadRequest;
    }

    public final void setDownloadRequest(@Nullable DownloadRequest downloadRequest) {
        this.downloadRequest = downloadRequest;
    }

    @Nullable
    public final DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    public final void setDownloadConfig(@Nullable DownloadConfig downloadConfig) {
        this.downloadConfig = downloadConfig;
    }

    @Nullable
    public final MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public final void setMediaPlayer(@Nullable MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Nullable
    public final Integer getVoicePlayerPos() {
        return voicePlayerPos;
    }

    public final void setVoicePlayerPos(@Nullable Integer position) {
        voicePlayerPos = position;
    }

    @Nullable
    public final LinearLayout getVoiceView() {
        return voiceView;
    }

    public final void setVoiceView(@Nullable LinearLayout linearLayout) {
        voiceView = linearLayout;
    }

    @Nullable
    public final ImageView getPlayButton() {
        return playButton;
    }

    public final void setPlayButton(@Nullable ImageView playButton) {
        this.playButton = playButton;
    }

    @Nullable
    public final ImageView getPauseButton() {
        return pauseButton;
    }

    public final void setPauseButton(@Nullable ImageView pauseButton) {
        this.pauseButton = pauseButton;
    }

    @Nullable
    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final void setProgressBar(@Nullable ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Nullable
    public final NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    public final void setNestedScrollView(@Nullable NestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

    @Nullable
    public final TextView getTimerText() {
        return timerText;
    }

    public final void setTimerText(@Nullable TextView timerText) {
        this.timerText = timerText;
    }

    @Nullable
    public final TextView getInfoText() {
        return infoText;
    }

    public final void setInfoText(@Nullable TextView infoText) {
        this.infoText = infoText;
    }

    @Nullable
    public final SeekBar getSeekBar() {
        return seekBar;
    }

    public final void setSeekBar(@Nullable SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * musicBar starts null and must be set before showPlayer or MusicBarHideClickListener uses it.
     */
    public final void setMusicBar(@Nullable ConstraintLayout constraintLayout) {
        musicBar = constraintLayout;
    }

    @Nullable
    public final TextView getMusicBarTitle() {
        return musicBarTitle;
    }

    public final void setMusicBarTitle(@Nullable TextView textView) {
        musicBarTitle = textView;
    }

    @Nullable
    public final ImageView getMusicBarPrev() {
        return musicBarPrev;
    }

    public final void setMusicBarPrev(@Nullable ImageView imageView) {
        musicBarPrev = imageView;
    }

    @Nullable
    public final ImageView getMusicBarPause() {
        return musicBarPause;
    }

    public final void setMusicBarPause(@Nullable ImageView imageView) {
        musicBarPause = imageView;
    }

    @Nullable
    public final ImageView getMusicBarNext() {
        return musicBarNext;
    }

    public final void setMusicBarNext(@Nullable ImageView imageView) {
        musicBarNext = imageView;
    }

    @Nullable
    public final ImageView getMusicBarPlay() {
        return musicBarPlay;
    }

    public final void setMusicBarPlay(@Nullable ImageView imageView) {
        musicBarPlay = imageView;
    }

    @Nullable
    public final ImageView getMusicBarClose() {
        return musicBarClose;
    }

    public final void setMusicBarClose(@Nullable ImageView imageView) {
        musicBarClose = imageView;
    }

    @Nullable
    public final ConstraintLayout getMusicBar() {
        return musicBar;
    }
}
