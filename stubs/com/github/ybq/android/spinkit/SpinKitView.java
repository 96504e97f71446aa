package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the SpinKit progress view (library not served here), written from its callers: an
 * indeterminate ProgressBar that shows and runs the Sprite given to setIndeterminateDrawable.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // Unlike SpinKit, which builds its sprite from the style and colour attributes, this stub
        // ignores them.
        super(context, attrs);
        setIndeterminate(true);
    }
}
