/*
 * Sets the fragment's audio controls back to a stopped state whenever a value arrives, ignoring
 * its content: play shown, pause and progress bar hidden, and the unknown-error message in the
 * info text.
 */
package app.ui.handlers;

import android.view.View;

import app.data.observe.ValueSink;

public final class AudioErrorObserver implements ValueSink {
   public final ContentFragment fragment;

   public AudioErrorObserver(ContentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object result) {
      fragment.getPlayButton().setVisibility(View.VISIBLE);
      fragment.getPauseButton().setVisibility(View.GONE);
      fragment.getProgressBar().setIndeterminate(false);
      fragment.getProgressBar().setVisibility(View.GONE);
      fragment.getInfoText().setText(ir.ketabcheh.demo.R.string.error_unknown);
   }
}
