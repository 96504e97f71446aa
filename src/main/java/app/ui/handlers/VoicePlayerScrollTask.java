/*
 * Smoothly scrolls the fragment's nested scroll view to the top edge of the parent layout's child
 * that holds a given voice player.
 */
package app.ui.handlers;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.zalbefen.ui.ActivityContent;

import java.util.Objects;

public final class VoicePlayerScrollTask implements Runnable {
    public final ContentFragment fragment;
    public final int voicePlayerNumber;

    public VoicePlayerScrollTask(ContentFragment fragment, int voicePlayerNumber) {
        this.fragment = fragment;
        this.voicePlayerNumber = voicePlayerNumber;
    }

    @Override
    public void run() {
        // Both views are fetched fresh and must be present, or requireNonNull throws.
        NestedScrollView nestedScrollView = fragment.getNestedScrollView();
        Objects.requireNonNull(nestedScrollView);
        LinearLayout parentLayout = fragment.getParentLayout();
        Objects.requireNonNull(parentLayout);
        // The static voicePlayers list maps the number to a stored child index in parentLayout;
        // for example, a stored position of 3 scrolls to the top of the fourth child.
        Integer voicePlayerPos = ActivityContent.voicePlayers.get(voicePlayerNumber).getVoicePlayerPos();
        Objects.requireNonNull(voicePlayerPos);
        nestedScrollView.smoothScrollTo(0, parentLayout.getChildAt(voicePlayerPos).getTop());
    }
}
