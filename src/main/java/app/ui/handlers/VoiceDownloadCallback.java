/*
 * Updates one voice row from the downloader's list of downloads. It rebuilds the cache path for
 * the row's url and checks each download that writes to that path. A complete download whose file
 * is present prepares the row for local playback; any other match marks the row uncached with a
 * blank timer. An empty list only blanks the timer, and a list with no match leaves the row
 * unchanged.
 */
package app.ui.handlers;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import app.data.observe.ValueSink;
import app.io.download.Download;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class VoiceDownloadCallback implements ValueSink {

    public final Context context;
    public final ContentFragment voicePlayer;
    public final String url;
    /**
     * Passed with the row's mediaPlayerId to getRangeValue to find the saved playback position.
     */
    public final int position;

    public VoiceDownloadCallback(@NotNull Context context, @NotNull ContentFragment voicePlayer, @NotNull String url, int position) {
        super();
        this.context = context;
        this.voicePlayer = voicePlayer;
        this.url = url;
        this.position = position;
    }

    @Override
    public final void accept(@NotNull Object downloads) {
        String cachedFilePath = context.getCacheDir().toString() + "/" + voicePlayer.helper.getFileNameFromUrl(url);
        if (((List) downloads).isEmpty()) {
            voicePlayer.getTimerText().setText("--:--");
        } else {
            Iterator iterator = ((List) downloads).iterator();
            // Every matching download is handled in turn, so with several matches the last one
            // decides the row's state.
            while (iterator.hasNext()) {
                final Download download = (Download) iterator.next();
                if (Objects.equals(download.getFile(), cachedFilePath)) {
                    // Progress 100 alone is not enough; the helper must also find the file in the
                    // cache dir before the row is marked cached.
                    if (download.getProgress() == 100 && voicePlayer.helper.isFileDownloaded(context.getCacheDir(), url)) {
                        voicePlayer.setCached(true);
                        voicePlayer.setMediaPlayer(MediaPlayer.create(context, Uri.parse(cachedFilePath)));
                        voicePlayer.getSeekBar().setMax(voicePlayer.getMediaPlayer().getDuration());
                        int savedMillis = voicePlayer.helper.getRangeValue(context, "s", position, voicePlayer.getMediaPlayerId());
                        // A saved value of 0 means start from the beginning, so no seek is made.
                        if (savedMillis != 0) {
                            voicePlayer.getSeekBar().setProgress(savedMillis);
                            voicePlayer.getMediaPlayer().seekTo(savedMillis);
                        }
                        voicePlayer.getTimerText().setText(String.format("%1$s / %2$s", voicePlayer.formatTime(voicePlayer.getMediaPlayer().getCurrentPosition()), voicePlayer.formatTime(voicePlayer.getMediaPlayer().getDuration())));

                        voicePlayer.getSeekBar().setOnSeekBarChangeListener(new PlayerSeekBarListener(voicePlayer));
                    } else {
                        voicePlayer.setCached(false);
                        voicePlayer.getTimerText().setText("--:-- / --:--");
                    }
                }
            }
        }
    }
}
