package app.ui.handlers;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.data.observe.ValueSink;

/**
 * Puts the voice player back into its stopped state after an error. The result argument is
 * ignored.
 */
public final class AudioErrorObserver implements ValueSink {
   public final ContentFragment fragment;

   public AudioErrorObserver(ContentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object result) {
      ContentFragment fragment = this.fragment;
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
