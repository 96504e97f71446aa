/*
 * Close handler for the shared music bar. It hides the bar, then walks
 * ActivityContent.voicePlayers and calls pausePlayback on each row whose MediaPlayer exists and is
 * playing.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalbefen.ui.ActivityContent;

public final class MusicBarHideClickListener implements View.OnClickListener {

    public final ContentFragment player;

    public MusicBarHideClickListener(@NonNull ContentFragment player) {
        super();
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        player.getMusicBar().setVisibility(View.GONE);
        int count = ActivityContent.voicePlayers.size() - 1;

        for (int i = 0; i <= count; i++) {
            MediaPlayer mediaPlayer = ActivityContent.voicePlayers.get(i).getMediaPlayer();
            // Rows with no MediaPlayer, or one that is not playing, are left untouched.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                ActivityContent.voicePlayers.get(i).pausePlayback();
            }
        }
    }
}
