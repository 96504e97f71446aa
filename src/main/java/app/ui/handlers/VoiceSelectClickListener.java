package app.ui.handlers;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

/**
 * Plays the voice player just before the host in the list and flashes its row. A player id of 0 or
 * less wraps around to the last player.
 */
public final class VoiceSelectClickListener implements View.OnClickListener {
    public final ContentFragment host;

    public VoiceSelectClickListener(ContentFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int mediaPlayerId = host.getMediaPlayerId();
        int index;
        // An id of 3 selects index 2. An id of 0 selects size() - 1.
        if (mediaPlayerId > 0) {
            index = mediaPlayerId - 1;
        } else {
            // wrap around to the last player
            index = ActivityContent.voicePlayers.size() - 1;
        }
        ActivityContent.voicePlayers.get(index).showPlayer();
        // The scroll is posted to the scroll view so it runs on a later pass of the UI thread, and
        // only when the host has a parent view.
        if (host.parentLayout != null) {
            host.nestedScrollView.post(new ScrollToPlayerRunnable(host, index));
        }
        // Fades from colorSecondary to content_background over 500 ms, and the listener applies
        // each step to the row at index.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(host.getContext(), R.color.colorSecondary),
                ContextCompat.getColor(host.getContext(), R.color.content_background));
        animator.setDuration(500L);
        animator.addUpdateListener(new ColorFadeListener(index));
        animator.start();
    }
}
