package app.ui.handlers;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.ketabcheh.demo.R;

import java.util.Objects;

/**
 * Resets the player to its idle state after an error and shows an unknown-error message.
 */
public final class PlayerErrorTask implements Runnable {
    public final ContentFragment fragment;

    public PlayerErrorTask(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageView imageView = fragment.getPlayButton();
        Objects.requireNonNull(imageView);
        // 0 is VISIBLE and 8 is GONE: the play button shows, the pause button hides.
        imageView.setVisibility(0);
        ImageView pauseImage = fragment.getPauseButton();
        Objects.requireNonNull(pauseImage);
        pauseImage.setVisibility(8);
        ProgressBar progressBar = fragment.getProgressBar();
        Objects.requireNonNull(progressBar);
        // The bar leaves indeterminate mode before being hidden, so it does not keep animating.
        progressBar.setIndeterminate(false);
        ProgressBar progressBar1 = fragment.getProgressBar();
        Objects.requireNonNull(progressBar1);
        progressBar1.setVisibility(8);
        TextView infoText = fragment.getInfoText();
        Objects.requireNonNull(infoText);
        infoText.setText(R.string.error_unknown);
    }
}
