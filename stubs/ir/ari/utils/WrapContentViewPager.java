package ir.ari.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the wrap-content view pager library (not served): a ViewPager whose height wraps
 * the page it currently shows, measured again whenever another page is selected.
 */
public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context) {
        this(context, null);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass adds the pages; with no exact height the current page's own height is
        // then taken as the pager's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return;
        View page = currentPage();
        if (page == null) return;
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        page.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Pages sit side by side, one page width (plus margin) apart, so a page's position follows
     * from its left edge. Before the first layout every left edge is 0, and the first child is
     * the page that was added first: the current one.
     */
    private View currentPage() {
        int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor || pageWidth <= 0) continue;
            if (Math.round((child.getLeft() - getPaddingLeft()) / (float) pageWidth) == getCurrentItem()) return child;
        }
        return null;
    }
}
