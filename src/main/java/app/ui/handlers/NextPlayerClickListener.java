/*
 * Moves from the fragment's current voice player to the next one in ActivityContent.voicePlayers,
 * wrapping round to the first, and shows it. It scrolls to the new player when the fragment has a
 * parent layout. It then runs a 500 ms colour animation from colorSecondary to content_background,
 * driven by ColorFadeListener for the selected index.
 */
package app.ui.handlers;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbefen.ui.ActivityContent;

import androidx.core.content.ContextCompat;

import ir.ketabcheh.demo.R;

import java.util.Objects;

/**
 * Next button listener for ContentFragment instances.
 */
public final class NextPlayerClickListener implements View.OnClickListener {
    private final ContentFragment fragment;

    public NextPlayerClickListener(final ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        final int position = fragment.getMediaPlayerId();

        // wrap around to the first player after the last one
        int size = ActivityContent.voicePlayers.size();
        int selectId = position + 1;
        // Example: with 3 players and position 2, selectId becomes 3, which is not below 3, so it
        // resets to 0; the list must be non-empty, since index 0 is read even when size is 0.
        if (size <= selectId)
            selectId = 0;

        ActivityContent.voicePlayers.get(selectId).showPlayer();
        if (fragment.parentLayout != null) {
            final FrameLayout scrollView = fragment.nestedScrollView;
            // A null scroll view fails here with a NullPointerException rather than later inside
            // the posted task.
            Objects.requireNonNull(scrollView);
            scrollView.post(new VoicePlayerScrollTask(fragment, selectId));
        }

        // ArgbEvaluator blends each colour channel separately; both resource colours are resolved
        // against the fragment's context, which must be attached.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), ContextCompat.getColor(fragment.getContext(), R.color.colorSecondary), ContextCompat.getColor(fragment.getContext(), R.color.content_background));

        animator.setDuration(500L);
        animator.addUpdateListener(new ColorFadeListener(selectId));
        animator.start();

    }
}
