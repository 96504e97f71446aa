package app.pdf;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the PDF pager library's asset copier: copies an asset to a file (the caller picks
 * one under the cache dir) before a PdfPageAdapter opens it. It copies at once, so the file is
 * there when the adapter reads it.
 */
public final class AssetCopier {
    private final Context context;

    public AssetCopier(Context context) {
        this.context = context;
    }

    public void copy(String asset, String destination) {
        File target = new File(destination);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            Log.w("AssetCopier", "copy of " + asset + " failed", e);
        }
    }
}
