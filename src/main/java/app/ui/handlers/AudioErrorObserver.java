package app.ui.handlers;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts the voice player back into its stopped state after an error. The result argument is
 * ignored.
 */
public final class AudioErrorObserver implements a.a.b.m {
   public final VoicePlayerView fragment;

   public AudioErrorObserver(VoicePlayerView fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(Object result) {
      VoicePlayerView fragment = this.fragment;
      ImageView playButton = fragment.getPlayButton();
      // 0 is View.VISIBLE and 8 is View.GONE, so play shows and pause hides.
      playButton.setVisibility(0);
      ImageView pauseButton = fragment.getPauseButton();
      pauseButton.setVisibility(8);
      ProgressBar progressBar = fragment.getProgressBar();
      // Indeterminate mode is cleared before the bar is hidden.
      progressBar.setIndeterminate(false);
      ProgressBar progressBar1 = fragment.getProgressBar();
      progressBar1.setVisibility(8);
      TextView infoText = fragment.getInfoText();
      infoText.setText(ir.ketabcheh.demo.R.string.error_unknown);
   }
}
