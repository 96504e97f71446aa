package app.pdf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the PDF pager library's remote view: a ViewPager that first downloads the URL into
 * the cache dir (under the URL's last path segment) on a thread of its own, reporting progress,
 * success or failure to the listener on the main looper. The caller then sets a PdfPageAdapter on
 * it.
 */
public class RemotePdfViewPager extends ViewPager {

    /** Download results. */
    public interface Listener {
        void onSuccess(String url, String destinationPath);

        void onProgressUpdate(int progress, int total);

        void onFailure(Exception e);
    }

    public RemotePdfViewPager(Context context, String url, Listener listener) {
        super(context);
        File target = new File(context.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        File part = new File(target.getPath() + ".part");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() >= 300) throw new IOException("HTTP " + connection.getResponseCode());
                    int total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[65536];
                        int done = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            int progress = done += n;
                            main.post(() -> listener.onProgressUpdate(progress, total));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // The file gets its name only when complete, so a cut-off download is never taken
                // for a cached copy.
                if (!part.renameTo(target)) throw new IOException("rename failed: " + target);
                main.post(() -> listener.onSuccess(url, target.getAbsolutePath()));
            } catch (Exception e) {
                part.delete();
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
