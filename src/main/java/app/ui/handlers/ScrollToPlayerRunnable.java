/*
 * Smoothly scrolls the fragment's NestedScrollView vertically to the child of its parent layout
 * that holds the voice player at the given index in ActivityContent.voicePlayers.
 */
package app.ui.handlers;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.zalbefen.ui.ActivityContent;

import java.util.Objects;

/**
 * A player view scrolling helper. Scrolls to the voice player at the given position.
 */
public final class ScrollToPlayerRunnable implements Runnable {
    
    private final ContentFragment fragment;
    private final int position;

    public ScrollToPlayerRunnable(final ContentFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // Each requireNonNull throws a NullPointerException at once if a view or the player's
        // stored position is unset, before any scrolling starts.
        final NestedScrollView nestedScrollView = fragment.getNestedScrollView();
        Objects.requireNonNull(nestedScrollView);

        final LinearLayout parentLayout = fragment.getParentLayout();
        Objects.requireNonNull(parentLayout);
        final Integer voicePlayerPos = ActivityContent.voicePlayers.get(position).getVoicePlayerPos();
        Objects.requireNonNull(voicePlayerPos);

        // The player's position indexes parentLayout's children; that child's getTop, measured
        // within parentLayout, becomes the y target while x stays 0.
        nestedScrollView.smoothScrollTo(0, parentLayout.getChildAt(voicePlayerPos).getTop());
    }
}
