package app.pdf;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the PDF pager library's view: a ViewPager that shows the pages of the
 * PdfPageAdapter set on it (the file it is created with is the one that adapter reads).
 */
public class PdfViewPager extends ViewPager {
    public PdfViewPager(Context context, String file) {
        super(context);
    }
}
