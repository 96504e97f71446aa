package app.ui.handlers;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbefen.ui.ActivityContent;

import compat.core.content.ResourceCompat;

import ir.ketabcheh.demo.R;

import java.util.Objects;

/**
 * Next button listener for VoicePlayerView instances.
 */
public final class NextPlayerClickListener implements View.OnClickListener {
    private final VoicePlayerView fragment;

    public NextPlayerClickListener(final VoicePlayerView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final VoicePlayerView fragment = this.fragment;
        final int defaultId = VoicePlayerView.DEFAULT_ID;

        // The current player's id is treated as its index in ActivityContent.voicePlayers.
        final int position = fragment.getMediaPlayerId();

        // wrap around to the first player after the last one
        int size = ActivityContent.voicePlayers.size();
        // Advancing past the last player wraps to 0. For example, with size 3 and position 2,
        // selectId 3 becomes 0.
        int selectId = position + 1;
        if (size <= selectId)
            selectId = 0;

        ActivityContent.voicePlayers.get(selectId).play();
        // Scrolling is skipped when the layout is not attached. It is posted so it runs after the
        // new player's play call has been handled.
        if (fragment.parentLayout != null) {
            final FrameLayout frameLayout = fragment.nestedScrollView;
            Objects.requireNonNull(frameLayout);
            frameLayout.post(new VoicePlayerScrollTask(fragment, selectId));
        }

        // Animates a highlight from the secondary colour to the content background over 500 ms on
        // the newly selected player.
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), ResourceCompat.getColor(fragment.getContext(), R.color.colorSecondary), ResourceCompat.getColor(fragment.getContext(), R.color.content_background));

        ofObject.setDuration(500L);
        ofObject.addUpdateListener(new ColorFadeListener(selectId));
        ofObject.start();

    }
}
