/*
 * Updates the fragment's download progress bar and info text from a Download's progress,
 * downloaded and total byte counts. It first takes the bar out of indeterminate mode if needed,
 * then sets the progress and formats both sizes into a localized template string.
 */
package app.ui.handlers;

import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.io.DownloadBlock;
import app.io.download.Download;

import ir.ketabcheh.demo.R;

import java.util.Objects;

public final class DownloadProgressTask implements Runnable {
    public final ContentFragment fragment;
    public final DownloadBlock downloadBlock;
    public final Download download;

    public DownloadProgressTask(ContentFragment fragment, DownloadBlock downloadBlock, Download download) {
        this.fragment = fragment;
        this.downloadBlock = downloadBlock;
        this.download = download;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = fragment.getProgressBar();
        Objects.requireNonNull(progressBar);
        // Only the first update after an indeterminate phase changes the mode; later runs skip the
        // setter.
        if(progressBar.isIndeterminate()) {
            progressBar = fragment.getProgressBar();
            Objects.requireNonNull(progressBar);
            progressBar.setIndeterminate(false);
        }
        progressBar = fragment.getProgressBar();
        Objects.requireNonNull(progressBar);
        // getProgress is handed straight to setProgress, so it has to lie within the bar's 0 to
        // max range to show correctly.
        progressBar.setProgress(download.getProgress());
        TextView infoText = fragment.getInfoText();
        Objects.requireNonNull(infoText);
        String progressFormat = fragment.getContext().getString(R.string.voice_download_progress);
        // Formatter.formatFileSize turns each byte count into a short locale-aware size string;
        // the downloaded size fills the template's first slot and the total its second.
        String text = String.format(progressFormat,
                Formatter.formatFileSize(fragment.getContext(), download.getDownloaded()),
                Formatter.formatFileSize(fragment.getContext(), download.getTotal()));
        infoText.setText(text);
    }
}
