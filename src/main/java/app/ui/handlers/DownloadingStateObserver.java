package app.ui.handlers;

import android.widget.TextView;

/**
 * Shows the downloading text on the voice player. The result argument is ignored.
 */
public final class DownloadingStateObserver implements a.a.b.m {
   public final VoicePlayerView fragment;

   public DownloadingStateObserver(VoicePlayerView fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(Object result) {
      VoicePlayerView fragment = this.fragment;
      TextView infoText = fragment.getInfoText();
      infoText.setText(ir.ketabcheh.demo.R.string.downloading);
   }
}
