package app.ui.handlers;

import android.widget.TextView;

import app.data.observe.ValueSink;

/**
 * Shows the downloading text on the voice player. The result argument is ignored.
 */
public final class DownloadingStateObserver implements ValueSink {
   public final ContentFragment fragment;

   public DownloadingStateObserver(ContentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object result) {
      ContentFragment fragment = this.fragment;
      TextView infoText = fragment.getInfoText();
      infoText.setText(ir.ketabcheh.demo.R.string.downloading);
   }
}
