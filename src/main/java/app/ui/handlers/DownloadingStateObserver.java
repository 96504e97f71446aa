/*
 * Sets the fragment's info text to the downloading message on each observed value; the value
 * itself is not read.
 */
package app.ui.handlers;

import app.data.observe.ValueSink;

public final class DownloadingStateObserver implements ValueSink {
   public final ContentFragment fragment;

   public DownloadingStateObserver(ContentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object result) {
      fragment.getInfoText().setText(ir.ketabcheh.demo.R.string.downloading);
   }
}
