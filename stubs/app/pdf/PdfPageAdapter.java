package app.pdf;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Stand-in for the PDF pager library's page adapter. The host has no working PDF renderer, so it
 * reads the page count from the file (a relative name is taken under the cache dir) and shows
 * each page as a plain placeholder page that names its number.
 */
public final class PdfPageAdapter extends PagerAdapter {
    private final Context context;
    private final int pageCount;

    public PdfPageAdapter(Context context, String file) {
        this.context = context;
        this.pageCount = countPages(file.startsWith("/") ? new File(file) : new File(context.getCacheDir(), file));
    }

    /**
     * Counts the /Type /Page objects, also inside deflated object streams; without any, takes the
     * largest /Count (the root /Pages).
     */
    private static int countPages(File file) {
        StringBuilder text = new StringBuilder();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            text.append(new String(bytes, "ISO-8859-1"));
            for (Matcher m = Pattern.compile("/ObjStm(?:(?!endobj).)*?stream\r?\n", Pattern.DOTALL).matcher(text.toString()); m.find(); ) {
                Inflater inflater = new Inflater();
                inflater.setInput(bytes, m.end(), bytes.length - m.end());
                byte[] out = new byte[65536];
                for (int n; (n = inflater.inflate(out)) > 0; ) text.append(new String(out, 0, n, "ISO-8859-1"));
                inflater.end();
            }
        } catch (IOException | DataFormatException e) {
            // what was read so far is counted
        }
        int pages = 0;
        for (Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text); m.find(); ) pages++;
        for (Matcher m = Pattern.compile("/Count\\s+(\\d+)").matcher(text); pages == 0 && m.find(); ) {
            pages = Math.max(pages, Integer.parseInt(m.group(1)));
        }
        return pages;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText((position + 1) + " / " + pageCount);
        page.setGravity(Gravity.CENTER);
        page.setTextSize(32);
        page.setTextColor(Color.DKGRAY);
        page.setBackgroundColor(Color.WHITE);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Releases the renderer; the stand-in holds no file and no bitmaps, so nothing is left open. */
    public void close() {
    }
}
