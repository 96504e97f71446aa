/*
 * Runnable that sets the fragment's info text to a fixed Persian message saying the download has
 * stopped; a missing info view throws.
 */
package app.ui.handlers;

import android.widget.TextView;

import java.util.Objects;

public final class DownloadPausedTask implements Runnable {
    public final ContentFragment fragment;

    public DownloadPausedTask(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TextView infoText = fragment.getInfoText();
        Objects.requireNonNull(infoText);
        infoText.setText("دانلود متوقف شده است");
    }
}
