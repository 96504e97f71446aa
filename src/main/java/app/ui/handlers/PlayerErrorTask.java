/*
 * Resets the fragment's audio controls after a player error: play becomes visible, pause is
 * hidden, the progress bar is taken out of indeterminate mode and hidden, and the info text shows
 * the unknown-error string.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.ketabcheh.demo.R;

import java.util.Objects;

public final class PlayerErrorTask implements Runnable {
    public final ContentFragment fragment;

    public PlayerErrorTask(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageView playButton = fragment.getPlayButton();
        Objects.requireNonNull(playButton);
        playButton.setVisibility(View.VISIBLE);
        ImageView pauseButton = fragment.getPauseButton();
        Objects.requireNonNull(pauseButton);
        pauseButton.setVisibility(View.GONE);
        ProgressBar progressBar = fragment.getProgressBar();
        Objects.requireNonNull(progressBar);
        // Indeterminate mode is cleared before hiding, so any later progress update finds the bar
        // already determinate.
        progressBar.setIndeterminate(false);
        ProgressBar barToHide = fragment.getProgressBar();
        Objects.requireNonNull(barToHide);
        barToHide.setVisibility(View.GONE);
        TextView infoText = fragment.getInfoText();
        Objects.requireNonNull(infoText);
        // Each view is fetched fresh and checked, so a missing one throws before the remaining
        // steps run.
        infoText.setText(R.string.error_unknown);
    }
}
